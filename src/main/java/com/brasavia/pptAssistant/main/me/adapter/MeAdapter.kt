/*
 * Binds the rows of the personal ("me") page, where each item must be a ThemeAppModel whose
 * itemType selects one of five registered layouts. convert dispatches on appPackageName. The
 * user-info row shows login data from UserInfo. Every other row gets its title plus an info text
 * taken from state that the adapter itself holds. Callers change that state through the setters.
 * Each setter stores its value and calls refreshItem, which finds the matching row and notifies
 * only that position, so the next bind reads the new value.
 */
package com.brasavia.pptAssistant.main.me.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.ThemeItemEntityType
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.drabelia.mkbase.ext.getDrawable
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.res3.DrawableIds
import com.brasavia.pptAssistant.R.drawable as DrawableResIds
import app.res3.LayoutIds
import app.res3.ViewIds
import session2.UserInfo

/**
 * desc:更新主页相关数据
 */

class MeAdapter(data: List<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    /**
     * When true, the version row shows a red-dot drawable at the left of its info text.
     */
    private var versionRedDot = false
    /**
     * Passed to FileUtils2.formatSize when the cache row binds; stays 0 until setCacheSize is
     * called.
     */
    private var cacheSize: Long = 0
    /**
     * Info texts for the correct-setting and fenlelio rows; they stay empty until their setters
     * run.
     */
    private var correctSettingInfo: String = ""
    private var fenleLioInfo: String = ""

    /**
     * Layouts are keyed by enum ordinal, so an entity's itemType must return one of these five
     * ordinals for a layout to be found.
     */
    init {
        addItemType(ThemeItemEntityType.Userinfo.ordinal, LayoutIds.user_function_header)
        addItemType(ThemeItemEntityType.MeSelect.ordinal, LayoutIds.user_function_me_select)
        addItemType(ThemeItemEntityType.MeInfo.ordinal, LayoutIds.user_function_me_info)
        addItemType(ThemeItemEntityType.Logout.ordinal, LayoutIds.user_function_logout)
        addItemType(ThemeItemEntityType.None.ordinal, LayoutIds.item_none)
    }

    /**
     * Returning true consumes the long press, so the avatar's click handling does not also fire.
     */
    private fun onAvatarLongClick(v: View): Boolean {
        ToastUtils.show("开始上传日志")
        LogUtils.uploadLog(UserInfo.getRealname())
        return true
    }


    /**
     * The unchecked cast means any item in data that is not a ThemeAppModel throws here.
     */
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        val model = item as ThemeAppModel

        if (model.appPackageName == ThemeAppId.userinfo.id) {
            // A long press on the avatar starts a log upload tagged with the real name; a plain
            // click goes to the adapter's child-click listener through addOnClickListener.
            helper.getView<View>(ViewIds.iv_header).setOnLongClickListener { v ->
                onAvatarLongClick(v)
            }

            helper.addOnClickListener(ViewIds.iv_header)
            if (UserInfo.getUser() != null) {
                helper.setText(ViewIds.tv_teacher_name, UserInfo.getRealname())
                helper.setText(ViewIds.tv_school_name, UserInfo.getSchoolName())
                // A null avatar URL is replaced by an empty string; failed loads show home_avatar,
                // circle-cropped like real avatars.
                Glide.with(mContext)
                    .load(UserInfo.getAvatarUrl() ?: "")
                    .dontAnimate()
                    .apply(RequestOptions().circleCrop().error(DrawableIds.home_avatar))
                    .into(helper.getView<ImageView>(ViewIds.iv_header))
            } else {
                // Both texts are set in each branch because view holders are recycled and could
                // otherwise keep a previous user's name.
                helper.setText(ViewIds.tv_teacher_name, "请先登录")
                helper.setText(ViewIds.tv_school_name, "")
            }

            // The rest of convert fills the list-row views, so the user-info row stops here.
            return
        }

        helper.setText(ViewIds.tv_title, model.appName)
        // Clears any red dot left on a recycled view that earlier bound the version row.
        helper.getView<TextView>(ViewIds.tv_info)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

        when (model.appPackageName) {
            ThemeAppId.fenlelio.id -> {
                helper.setText(ViewIds.tv_info, fenleLioInfo)
            }
            ThemeAppId.correctsetting.id -> {
                helper.setText(ViewIds.tv_info, correctSettingInfo)
            }
            ThemeAppId.cache.id -> {
                helper.setText(ViewIds.tv_info, FileUtils2.formatSize(cacheSize))
            }
            // The red dot comes only from versionRedDot.
            ThemeAppId.appversion.id -> {
                val itemInfo = helper.getView<TextView>(ViewIds.tv_info)
                if (versionRedDot) {
                    val drawable = getDrawable(DrawableResIds.item_version_shape_red)
                    itemInfo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                } else {
                    itemInfo.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }
                val version = AppInfo.getVersionName()
                // Only the Telit company type adds the app name; for example, name "Foo" and
                // version "2.1" give "Foo：v2.1", and otherwise the text is just "2.1".
                itemInfo.text = if (AppConfig.companyType == AppCompanyType.Telit) {
                    String.format("%s：v%s", AppInfo.getAppName(), version)
                } else {
                    version
                }
            }
            else -> {
                // Other rows get a blank info text so recycled views show no stale value.
                val itemInfo = helper.getView<TextView>(ViewIds.tv_info)
                itemInfo?.text = ""
            }
        }
    }

    /**
     * 刷新某一项
     * @param appId 跟当前所有子项的AppPackageName判断是否相等
     */
    fun refreshItem(appId: String) {
        // Adapter positions count the header before the data items; for example, a match at data
        // index 2 with a header present notifies position 3.
        var offset = 0
        if (headerLayout != null) {
            offset = 1
        }
        // Only the first match is refreshed, because the return leaves refreshItem itself; when
        // nothing matches, nothing is notified.
        data.forEachIndexed { index, multiItemEntity ->
            if (appId == (multiItemEntity as? ThemeAppModel)?.appPackageName) {
                notifyItemChanged(index + offset)
                return
            }
        }
    }

    //更新用户信息
    fun refreshUserInfo() {
        // Rebinding makes convert read UserInfo again, for example after the login state changes.
        refreshItem(ThemeAppId.userinfo.id)
    }


    fun setCacheSize(cacheSize: Long) {
        this.cacheSize = cacheSize
        refreshItem(ThemeAppId.cache.id)
    }

    fun setCorrectSettingInfo(value: String) {
        this.correctSettingInfo = value
        refreshItem(ThemeAppId.correctsetting.id)
    }

    fun setVersionRedDot(versionRedDot: Boolean) {
        // Skips the notify when the flag is unchanged.
        if (this.versionRedDot == versionRedDot) {
            return
        }
        this.versionRedDot = versionRedDot
        refreshItem(ThemeAppId.appversion.id)
    }

    fun setFenleLioInfo(value: String) {
        this.fenleLioInfo = value
        refreshItem(ThemeAppId.fenlelio.id)
    }
}
