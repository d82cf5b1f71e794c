/*
 * Binds each notification row: title, formatted time, a coloured type tag, the teacher's circular
 * avatar and a read-status badge. When the row carries a notice body it also binds that body's
 * text, first link, audio player, image grid and file grid. The two grids are nested RecyclerViews
 * whose adapters are created the first time a row view is bound, then reused through replaceData
 * on later binds. Text expansion is written back into the NotificationBean, so it is restored
 * after recycling. Image taps open an image browser, link taps open NoticeWebActivity, and file
 * taps go to the listener set through setFileClickListener.
 */
package com.brasavia.lib_schoolmessage.home.notice

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationBean
import com.brasavia.lib_schoolmessage.view.ExpandableTextView
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.ext.getColorInt
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.getString
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.TimeUtils
import app.config.ApiUrls
import com.brasavia.pptAssistant.R.dimen as DimenRes2
import com.brasavia.pptAssistant.R.drawable as DrawableRes2
import app.res2.LayoutIds
import app.res2.StringRes2
import app.res2.ViewIds

class NoticeAdapter : BaseQuickAdapter<NotificationBean, BaseViewHolder>(LayoutIds.item_notiice_from_launch) {
    /**
     * Inner grid adapter for image paths. Each path is turned into a full URL by
     * ApiUrls.resolveUrl and drawn with 5-pixel rounded corners.
     */
    private class ImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(LayoutIds.item_notice_image) {
        override fun convert(helper: BaseViewHolder, item: String) {
            val image = helper.getView<ImageView>(ViewIds.iv_image)
            val options = RequestOptions().transform(RoundedCorners(5))
            Glide.with(mContext).load(ApiUrls.resolveUrl(item)).apply(options).into(image)
        }
    }

    /**
     * Receives taps on file tiles. It stays null until setFileClickListener is called, and while
     * null, file taps do nothing.
     */
    private var fileClickListener: FileThumbnailViewAdapter.FileClickListener? = null
    override fun convert(helper: BaseViewHolder, item: NotificationBean) {
        helper.setText(ViewIds.tv_message_title, item.title)
            .setText(ViewIds.tv_message_time, TimeUtils.formatTime(item.time))

        val messageTypeText = helper.getView<SuperTextView>(ViewIds.tv_message_type)
        bindTypeTag(item, messageTypeText)

        val teacherHeader = helper.getView<ImageView>(ViewIds.iv_teacher_header)
        // The avatar is circle-cropped; tea_avatar is loaded as given, without ApiUrls.resolveUrl.
        Glide.with(mContext).load(item.tea_avatar).apply(RequestOptions().transform(CircleCrop())).into(teacherHeader)
        val tvBrowser = helper.getView<SuperTextView>(ViewIds.tv_browser)

        bindReadStatus(tvBrowser,item)

        helper.itemView.setBackgroundResource(DrawableRes2.item_notification_no_press_bg)
        val noticeBo = item.noticeBean
        // Without a notice body the row shows only the plain message text, and the method returns
        // before the file grid is touched.
        if (noticeBo == null) {
            // setGone shows the view when the second argument is true and sets it GONE otherwise.
            // Here images, audio, files and link are hidden, and the text shows only if message is
            // non-empty.
            helper.setGone(ViewIds.rv_image, false).setGone(ViewIds.mAudioPlayView, false)
                .setGone(ViewIds.rv_file, false).setGone(ViewIds.cl_net, false)
                .setGone(ViewIds.etv_content, !TextUtils.isEmpty(item.message))
            val etvContent = helper.getView<ExpandableTextView>(ViewIds.etv_content)
            etvContent.setCommendInfo(item.message, item.isExpandable)
            // Stores the user's expand or collapse choice in the bean, so the next bind of this
            // item passes it back through isExpandable.
            etvContent.setExpandChange { isExpandable ->
                setItemExpandable(item , isExpandable)
            }
            return
        } else {
            val urlList = noticeBo.urlList
            val hasUrl = !urlList.isNullOrEmpty()
            // Each attachment area is shown only when its data is present. The file grid follows
            // item.files, not a field of the notice body.
            helper.setGone(ViewIds.rv_image, noticeBo.images.isNotEmpty())
                .setGone(ViewIds.rv_file, item.files.isNotEmpty())
                .setGone(ViewIds.mAudioPlayView, !TextUtils.isEmpty(noticeBo.audioPath))
                .setGone(ViewIds.etv_content, !TextUtils.isEmpty(noticeBo.content))
                .setGone(ViewIds.cl_net, hasUrl)

            if (hasUrl) {
                // Only the first entry of urlList is displayed and opened, and that entry is
                // asserted non-null.
                val url = urlList!![0]!!
                helper.setText(ViewIds.tv_link,url.url)
                val clNetView = helper.getView<View>(ViewIds.cl_net)
                // The click listener is set again on every bind, so it always opens the link of
                // the item currently bound.
                clNetView.setOnClickListener { view ->
                    openUrl(url,view)
                }
            }

            val etvContent = helper.getView<ExpandableTextView>(ViewIds.etv_content)
            etvContent.setCommendInfo(noticeBo.content, item.isExpandable)
            etvContent.setExpandChange { isExpandable ->
                setItemExpandableState(item , isExpandable)
            }

            helper.setGone(ViewIds.mAudioPlayView, !TextUtils.isEmpty(noticeBo.audioPath))
            if (!TextUtils.isEmpty(noticeBo.audioPath)) {
                helper.getView<HorAudioPlayView>(ViewIds.mAudioPlayView).run {
                    findViewById<View>(ViewIds.cl_audio_root).setBackgroundResource(DrawableRes2.audio_view_bg)
                    bind(
                        ApiUrls.resolveUrl(noticeBo.audioPath),
                        noticeBo.audioLength * 1000
                    )
                }
            }

            // 图片
            val rvImages = helper.getView<RecyclerView>(ViewIds.rv_image)
            val imageAdapter: ImageAdapter
            // A recycled row view keeps its nested adapter, so the layout manager, spacing and
            // adapter are set up only on the first bind. Later binds cast and reuse the existing
            // ImageAdapter.
            if (rvImages.adapter == null) {
                imageAdapter = ImageAdapter()

                // Four columns on tablets, three on phones.
                val span = if (DeviceUtils.isTablet()) {
                    4
                } else {
                    3
                }
                rvImages.layoutManager = GridLayoutManager(mContext,span)

                // The count check stops repeated setup from stacking spacing decorations. The gap
                // is dp_15 in both directions.
                if (rvImages.itemDecorationCount < 1) {
                    val dimen = getDimen(DimenRes2.dp_15)
                    rvImages.addItemDecoration(GridSpaceDecoration(dimen,dimen))
                }

                rvImages.adapter = imageAdapter
            } else {
                imageAdapter = rvImages.adapter as ImageAdapter
            }
            imageAdapter.replaceData(noticeBo.images)

            // Replaced on every bind. At tap time it rebuilds the list from all images of
            // item.noticeBean, so the browser receives every image and starts at the tapped
            // position.
            imageAdapter.setOnItemClickListener { adapter, view, position ->
                val images = mutableListOf<MultiplexImage>().apply {
                    item.noticeBean!!.images.forEach {
                        add(MultiplexImage(ApiUrls.resolveUrl(it), type = 1))
                    }
                }
                val mangoConfigModel = MangoConfigModel(images,position)

                // If mContext is null, no browser is launched.
                mContext?.let {
                    ImageBrowseActivity.launch(it,mangoConfigModel)
                }
            }
        }

        // 文件
        val rvFiles = helper.getView<RecyclerView>(ViewIds.rv_file)
        // Reached only when noticeBean is non-null, because the other branch returns early. It
        // uses the same create-once, reuse-later scheme as the image grid.
        var imgAdapterLocal : FileThumbnailViewAdapter? = null
        if (rvFiles.adapter == null) {
            imgAdapterLocal = FileThumbnailViewAdapter()

            val span = if(DeviceUtils.isTablet()) {
                4
            } else {
                3
            }
            rvFiles.layoutManager = GridLayoutManager(mContext,span)

            if (rvFiles.itemDecorationCount < 1) {
                val dimen = getDimen(DimenRes2.dp_15)
                rvFiles.addItemDecoration(GridSpaceDecoration(dimen,dimen))
            }

            rvFiles.adapter = imgAdapterLocal
        } else {
            imgAdapterLocal = rvFiles.adapter as FileThumbnailViewAdapter
        }
        imgAdapterLocal.replaceData(item.files)

        val fAdapter = imgAdapterLocal
        // Reports the outer row's adapterPosition, the tile index and the FileBean. A position
        // with no item returns without notifying.
        imgAdapterLocal.setOnItemClickListener { adapter, view, position ->
            val fileBean = fAdapter.getItem(position)?:return@setOnItemClickListener
            fileClickListener?.onFileClick(helper.adapterPosition, position, fileBean)
        }
    }

    fun setFileClickListener(listener: FileThumbnailViewAdapter.FileClickListener) {
        fileClickListener = listener
    }

    private fun setItemExpandable(item: NotificationBean, isExpand: Boolean) {
        item.isExpandable = isExpand
    }

    /**
     * Opens the link in NoticeWebActivity from the top activity. Navigation is shown, the web tool
     * bar and downloads are turned off, and landscape follows ConfigFlags.defaultOn.
     */
    private fun openUrl(urlItem: NotificationBean.UrlBean, clNetView: View?) {
        NoticeWebActivity.Launcher.start(ActivityHolder.topActivity(), urlItem.url) {
            it.url = urlItem.url
            it.showNav = true
            it.landscape = ConfigFlags.defaultOn
            it.showWebViewTool = false
            it.supportDownload = false
        }
    }
    /**
     * Same write-back as setItemExpandable, used by the notice-body branch.
     */
    private fun setItemExpandableState(item: NotificationBean, isExpandable: Boolean) {
        item.isExpandable = isExpandable
    }

    /**
     * 绑定（未）已读状态
     */
    private fun bindReadStatus(tvBrowser : SuperTextView , item: NotificationBean) {
        // Read items get a grey outline and text, the have-read label and dp_22 side padding.
        // Unread items get blue outline and text, the confirm label and dp_14 padding.
        if (item.isRead) {
            tvBrowser.setStrokeColor(getColorInt("#D2D8DB"))
            tvBrowser.setTextColor(getColorInt("#7C8394"))
            tvBrowser.text = getString(StringRes2.notice_have_read)
            tvBrowser.setPadding(getDimen(DimenRes2.dp_22),0,getDimen(DimenRes2.dp_22),0)
        } else {
            tvBrowser.setStrokeColor(getColorInt("#2586FF"))
            tvBrowser.setTextColor(getColorInt("#2586FF"))
            tvBrowser.text = getString(StringRes2.confirm_have_read)
            tvBrowser.setPadding(getDimen(DimenRes2.dp_14),0,getDimen(DimenRes2.dp_14),0)
        }

        // A non-empty url replaces the label text with notice_have_open but keeps the colours and
        // padding chosen above.
        if(item.url.isNotEmpty()) {
            tvBrowser.text = getString(StringRes2.notice_have_open)
        }
    }
    /**
     * A serviceName from the notice body takes priority over the numeric type. serviceColor is
     * used as hex digits placed after a '#'.
     */
    private fun bindTypeTag(item: NotificationBean , messageTypeText : SuperTextView) {
        val serviceName = item.noticeBean?.serviceName
        if (!serviceName.isNullOrEmpty()) {
            try {
                // 绑定服务提供的名称
                messageTypeText.text = item.noticeBean?.serviceName
                // Putting 14 in front as the alpha byte gives a pale background in the same hue as
                // the text.
                messageTypeText.setSolid(getColorInt("#14${item.noticeBean?.serviceColor}"))
                messageTypeText.setTextColor(getColorInt("#${item.noticeBean?.serviceColor}"))
            }catch (e : Exception) {
                messageTypeText.text = "通知"
                messageTypeText.setSolid(Color.parseColor("#14DD1B29"))
                messageTypeText.setTextColor(Color.parseColor("#DD1B29"))
            }
        } else {
            // Without a serviceName, the label comes from item.type: 1 and 2 share, 3 and 5
            // homework, 4 evaluation, 6 notice, 7 exam. Any other value sets nothing here.
            when (item.type) {
                2, 1 -> {    //分享
                    messageTypeText.text = "分享"
                    messageTypeText.setSolid(Color.parseColor("#143399FF"))
                    messageTypeText.setTextColor(Color.parseColor("#3399FF"))
                }

                5, 3 -> {    //作业
                    messageTypeText.text = "作业"
                    messageTypeText.setSolid(Color.parseColor("#1431A67E"))
                    messageTypeText.setTextColor(Color.parseColor("#31A67E"))
                }

                4 ->  {    //评价
                    messageTypeText.text = "评价"
                    messageTypeText.setSolid(Color.parseColor("#14DD1B29"))
                    messageTypeText.setTextColor(Color.parseColor("#DD1B29"))
                }

                6 -> {
                    messageTypeText.text = "通知"
                    messageTypeText.setSolid(Color.parseColor("#14DD1B29"))
                    messageTypeText.setTextColor(Color.parseColor("#DD1B29"))
                }

                7 -> {   //考试
                    messageTypeText.text = "考试"
                    messageTypeText.setSolid(Color.parseColor("#1431A67E"))
                    messageTypeText.setTextColor(Color.parseColor("#31A67E"))
                }
            }
        }
    }
}
