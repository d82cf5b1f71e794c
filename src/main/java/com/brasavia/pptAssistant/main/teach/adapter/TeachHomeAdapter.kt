/*
 * Multi-type RecyclerView adapter for the teaching home page. init maps each ThemeItemEntityType
 * ordinal to a layout, and convert dispatches on the item's itemType to a bind method. Banner and
 * header rows must be ThemeSectionModel, and main, msg and second rows must be ThemeAppModel,
 * because the bind methods cast without checking. Banner clicks open apps through ThemeOpenApp,
 * and the welcome row opens the micro upload list or forwards scan taps to the registered
 * listener. The adapter keeps the message badge text and refreshes single rows through
 * setBadgeText and notifyAppChanged.
 */
package com.brasavia.pptAssistant.main.teach.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.main.teach.banner.HomeBannerAdapter
import com.brasavia.pptAssistant.microlesson.browse.MicroUploadListActivity
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.ThemeItemEntityType
import com.brasavia.pptAssistant.themeapp.ThemeOpenApp
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.brasavia.pptAssistant.themeapp.model.ThemeSectionModel
import com.drabelia.mkbase.ext.getDimenPx
import com.drabelia.mkbase.ext.getResId
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.SpanUtils
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo

class TeachHomeAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * None rows get item_none, and convert has no branch for them, so they bind nothing.
     */
    init {
        addItemType(
            ThemeItemEntityType.Welcome.ordinal,
            LayoutIds.item_teach_function_welcome
        )
        addItemType(
            ThemeItemEntityType.Banner.ordinal,
            LayoutIds.item_teach_function_banner
        )
        addItemType(
            ThemeItemEntityType.Main.ordinal,
            LayoutIds.item_teach_function_1
        )
        addItemType(
            ThemeItemEntityType.Msg.ordinal,
            LayoutIds.item_teach_function_im
        )
        addItemType(
            ThemeItemEntityType.Second.ordinal,
            LayoutIds.item_teach_function_2
        )
        addItemType(
            ThemeItemEntityType.Header.ordinal,
            LayoutIds.item_teach_function_title
        )
        addItemType(
            ThemeItemEntityType.Bottom.ordinal,
            LayoutIds.item_teach_fun_bottom
        )
        addItemType(
            ThemeItemEntityType.None.ordinal,
            LayoutIds.item_none
        )
    }

    private fun bindBanner(helper: BaseViewHolder, item: MultiItemEntity) {
        val banner = helper.getView<Banner<ThemeAppModel, HomeBannerAdapter>>(ViewIds.mBanner)
        banner.setIndicatorNormalWidth(0)
        val data = (item as ThemeSectionModel).bannerList
        // List equality is element-wise. If the section's list equals the current adapter's data,
        // the banner is left untouched, so rebinding the same row does not create a new indicator,
        // adapter and listener.
        if (data == (banner.adapter as? HomeBannerAdapter)?.datas) return
        banner.setIndicator(CircleIndicator(helper.itemView.context))
        // Pages rotate every 3000 ms.
        banner.setLoopTime(3000).setAdapter(HomeBannerAdapter(item.bannerList))
            .setOnBannerListener { it, pos ->
                onBannerClicked(item, banner, it as ThemeAppModel, pos)
            }
    }

    private fun onBannerClicked(
        item: ThemeSectionModel,
        banner: Banner<ThemeAppModel, HomeBannerAdapter>,
        it: ThemeAppModel,
        pos: Int
    ) {
        // The forbidden flag is read from banners, a separate list from bannerList, at the same
        // position. An out-of-range position gives null, so the click still opens the app: pos 5
        // with 3 banners opens it.
        if (item.banners.getOrNull(pos)?.dataModel?.openForbidden == true) return
        ThemeOpenApp.open(
            banner.context as Activity,
            it
        )
    }

    private fun bindBottom(helper: BaseViewHolder, item: MultiItemEntity) {

    }

    private fun bindHeader(helper: BaseViewHolder, item: MultiItemEntity) {
        val sectionModel = item as ThemeSectionModel
        helper.setText(ViewIds.tv_title, sectionModel.sectionName)
    }

    private fun bindMsg(helper: BaseViewHolder, item: MultiItemEntity) {
        val tvTip = helper.getView<TextView>(ViewIds.tv_im_tip)
        if (item is ThemeAppModel) {
            helper.setText(ViewIds.tv_im, item.appName)
            // The paper-pen entry gets a fixed tip and icon. The msg entry hides the tip unless
            // badgeText is non-empty. For example, "3" shows a red 15sp "3" followed by the 13sp
            // suffix. Other package names leave the tip as it is.
            if (ThemeAppId.paperpen.id == item.appPackageName) {
                tvTip.text = "点击立即体验 >"
                helper.setImageResource(ViewIds.iv_im, DrawableIds.icon_zhibiicon)
            } else if (ThemeAppId.msg.id == item.appPackageName) {
                tvTip.setGone()
                if (TextUtils.isEmpty(badgeText).not()) {
                    tvTip.setVisible()
                    SpanUtils.with(tvTip).append(badgeText).setFontSize(getDimenPx(DimenRes2.sp_15)).setForegroundColor(Color.parseColor("#E93636"))
                        .append(" 条消息待查看 >").setFontSize(getDimenPx(DimenRes2.sp_13)).create()
                }
            }
        }
    }

    private fun bindMain(helper: BaseViewHolder, item: MultiItemEntity) {
        val model = item as ThemeAppModel
        // setGone shows the HOT badge only when showHot is true.
        helper.setText(ViewIds.tv_badge, "HOT").setGone(ViewIds.tv_badge, model.dataModel.showHot)
        helper.setText(ViewIds.tv_name, model.appName)
        val ivHeader = helper.getView<ImageView>(ViewIds.iv_icon)
        // The local icon is looked up by name as a mipmap, with hp_stu_zhanwei as the default.
        // That resource is the Glide placeholder and is also the image shown when there is no
        // cloud URL.
        val defRes = getResId(model.iconLocal, "mipmap", DrawableIds.hp_stu_zhanwei)
        if (model.iconCloud.isNotEmpty()) {
            //加载图片
            Glide.with(ivHeader).load(model.iconCloud).placeholder(defRes).into(ivHeader)
        } else {
            ivHeader.setImageResource(defRes)
        }
    }

    private fun bindSecond(helper: BaseViewHolder, item: MultiItemEntity) {
        val model = item as ThemeAppModel
        helper.setText(ViewIds.tv_name, model.appName).setGone(ViewIds.view_new, model.dataModel.showNew)
            .setText(ViewIds.tv_introduce, model.introduce)
        val ivHeader = helper.getView<ImageView>(ViewIds.iv_icon)
        // This is the same icon logic as bindMain, with icon_empt_nodate as the default.
        val defRes = getResId(model.iconLocal, "mipmap", DrawableIds.icon_empt_nodate)
        if (model.iconCloud.isNotEmpty()) {
            //加载图片
            Glide.with(ivHeader).load(model.iconCloud).placeholder(defRes).into(ivHeader)
        } else {
            ivHeader.setImageResource(defRes)
        }
    }

    private fun bindWelcome(helper: BaseViewHolder, item: MultiItemEntity) {
        helper.setText(ViewIds.tv_welcome, String.format("您好，%s老师 ^_^", UserInfo.getRealName()))
        // The click listeners are set again on every bind of the welcome row.
        helper.getView<View>(ViewIds.iv_micro_upload).setOnClickListener { v -> openMicroUploadList(v) }
        helper.getView<View>(ViewIds.iv_scanning).setOnClickListener { v -> notifyScanClicked(v) }
    }

    private fun openMicroUploadList(v: View) {
        MicroUploadListActivity.start(v.context)
    }

    private fun notifyScanClicked(v: View) {
        // With no listener registered, a scan tap does nothing.
        if (scanListener != null) {
            scanListener?.onScanClick()
        }
    }

    /**
     * The adapter holds a single listener, and each setOnScanListener call replaces it.
     */
    private var scanListener: OnScanListener? = null

    fun setOnScanListener(listener: OnScanListener) {
        scanListener = listener
    }

    interface OnScanListener {
        fun onScanClick()
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        item ?: return
        when (item.itemType) {
            ThemeItemEntityType.Welcome.ordinal -> {
                bindWelcome(helper, item)
            }
            ThemeItemEntityType.Header.ordinal -> {
                bindHeader(helper, item)
            }
            ThemeItemEntityType.Bottom.ordinal -> {
                bindBottom(helper, item)
            }
            ThemeItemEntityType.Banner.ordinal -> {
                bindBanner(helper, item)
            }
            ThemeItemEntityType.Main.ordinal -> {
                bindMain(helper, item)
            }
            ThemeItemEntityType.Msg.ordinal -> {
                bindMsg(helper, item)
            }
            ThemeItemEntityType.Second.ordinal -> {
                bindSecond(helper, item)
            }
        }
    }

    /**
     * 刷新指定应用对应的条目（如badge和new标记）
     */
    fun notifyAppChanged(appId: String) {
        // With no header the count starts at -1, so the first item is position 0. A header shifts
        // positions by one: a match at data[2] notifies position 3. Only the first matching app is
        // refreshed, and no match refreshes nothing.
        var index = if (headerLayout != null) 0 else -1
        data.forEach {
            index++
            if (appId == (it as? ThemeAppModel)?.appPackageName) {
                notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * An empty value means bindMsg keeps the message tip hidden.
     */
    private var badgeText = ""
    fun setBadgeText(badgeMsg: String) {
        badgeText = badgeMsg
        // The text is stored even when mData is null. Otherwise the raw data index of the first
        // msg app is notified, and the return inside the inline forEach ends setBadgeText.
        mData?.forEachIndexed { index, multiItemEntity ->
            if (multiItemEntity is ThemeAppModel && ThemeAppId.msg.id == multiItemEntity.appPackageName) {
                notifyItemChanged(index)
                return
            }
        }
    }

}
