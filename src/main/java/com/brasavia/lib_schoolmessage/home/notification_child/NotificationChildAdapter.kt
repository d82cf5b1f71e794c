/*
 * Binds each notification row of a RecyclerView list: title, formatted time, teacher avatar, a
 * colored type tag and a read-state button. Rows of type 6 that carry a notice get a richer body:
 * expandable text, an optional link, an audio player, and nested grids of images and files. Other
 * types show only their message text. Each nested grid keeps the adapter it got on its row's first
 * bind, so recycled rows only swap data. Image taps open a full-screen browser here, while file
 * taps are handed to the listener registered through setFileItemListener.
 */
package com.brasavia.lib_schoolmessage.home.notification_child

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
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
import com.brasavia.lib_schoolmessage.R
import com.brasavia.lib_schoolmessage.home.notice.FileThumbnailViewAdapter
import com.brasavia.lib_schoolmessage.home.notice.NoticeWebActivity
import com.brasavia.lib_schoolmessage.home.notification_child.bean.NotificationBean
import com.brasavia.lib_schoolmessage.view.ExpandableTextView
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.ext.getDimen
import com.drabelia.mkbase.ext.getString
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.TimeUtils
import app.config.ApiUrls
import filepreview.ImageUrlHelper
import transform.BigPictureTransform

class NotificationChildAdapter : BaseQuickAdapter<NotificationBean, BaseViewHolder>(R.layout.item_notification_child) {

    /**
     * Receives file taps from the nested file grid. It stays null until setFileItemListener is
     * called, and until then file taps do nothing.
     */
    private var fileItemListener: FileThumbnailViewAdapter.FileClickListener? = null
    
    /**
     * Runs on every bind, including recycled rows. For that reason the branches below reassign the
     * visibility, background and listeners of the shared views instead of relying on what the
     * previous item left behind.
     */
    override fun convert(helper: BaseViewHolder, item: NotificationBean) {
        helper.setText(R.id.tv_message_title, item.title)
            .setText(R.id.tv_message_time, TimeUtils.formatTime(item.time))
        val tvType = helper.getView<SuperTextView>(R.id.tv_message_type)
        bindTypeTag(item, tvType)
        val teacherHeader = helper.getView<ImageView>(R.id.iv_teacher_header)
        Glide.with(mContext).load(item.tea_avatar)
            .placeholder(R.mipmap.home_avatar_login)
            .apply(RequestOptions().transform(CircleCrop()))
            .into(teacherHeader)
        //查看按钮显隐
        val tvBrowser = helper.getView<TextView>(R.id.tv_browser)
        // Passing type 6 as showConfirmed selects the confirm-read wording for unread notice rows.
        bindBrowseButton(tvBrowser, item.type == 6, item.isRead, item)
        //公告内容
        if (item.type == 6) {
            helper.itemView.setBackgroundResource(R.drawable.item_notification_no_press_bg)
            // A type-6 row with no attached notice falls back to the plain message, like other
            // types, but still keeps and restores its expand state.
            if (item.noticeBean == null) {
                helper.setGone(R.id.rv_image, false)
                    .setGone(R.id.mAudioPlayView, false)
                    .setGone(R.id.etv_content, !TextUtils.isEmpty(item.message))
                    .setGone(R.id.rv_file, false)
                    .setGone(R.id.cl_net, false)

                helper.getView<ExpandableTextView>(R.id.etv_content).let {
                    it.setCommendInfo(item.message, item.isExpandable)
                    // The expanded state is written back to the item so that a recycled row
                    // reopens the way the user left it.
                    it.setExpandChange { isExpandable ->
                        item.isExpandable = isExpandable
                    }
                }
            } else {
                // True only when the notice carries at least one link. Only the first link is
                // shown and opened.
                val url = item.noticeBean?.urlList != null && item.noticeBean?.urlList?.isNotEmpty() == true
                helper.setGone(R.id.rv_image, item.noticeBean!!.images.isNotEmpty())
                    .setGone(R.id.mAudioPlayView, !TextUtils.isEmpty(item.noticeBean!!.audioPath))
                    .setGone(R.id.etv_content, !TextUtils.isEmpty(item.noticeBean!!.content))
                    .setGone(R.id.rv_file, item.files.isNotEmpty())
                    .setGone(R.id.cl_net, url)
                if (url) {
                    val urlBean = item.noticeBean!!.urlList[0]!!
                    helper.setText(R.id.tv_link, urlBean.url)
                    // The listener is set only when a link exists, and tapping the link box opens
                    // the first URL in the web page.
                    helper.getView<View>(R.id.cl_net).setOnClickListener {
                        openUrlPage(urlBean, it)
                    }
                }
                helper.getView<ExpandableTextView>(R.id.etv_content).let {
                    it.setCommendInfo(item.noticeBean!!.content, item.isExpandable)
                    it.setExpandChange { isExpandable ->
                        item.isExpandable = isExpandable
                    }
                }
                helper.setGone(R.id.mAudioPlayView, !TextUtils.isEmpty(item.noticeBean!!.audioPath))
                if (!TextUtils.isEmpty(item.noticeBean!!.audioPath)) {
                    val mAudioPlayView = helper.getView<HorAudioPlayView>(R.id.mAudioPlayView)
                    mAudioPlayView.findViewById<View>(R.id.cl_audio_root).setBackgroundResource(R.drawable.audio_view_bg)
                    // The audio path is resolved to a full URL, and the length is scaled by 1000
                    // before binding, so 12 becomes 12000.
                    mAudioPlayView.bind(
                        ApiUrls.resolveUrl(item.noticeBean!!.audioPath),
                        item.noticeBean!!.audioLength * 1000
                    )
                }
                val image = helper.getView<RecyclerView>(R.id.rv_image)
                val imageAdapter: NoticeImageAdapter
                // The adapter, layout manager and spacing are created only on a row's first bind;
                // later binds reuse the existing adapter through a cast. The span count is 4 on
                // tablets and 3 otherwise, so 7 images fill 3 rows on a phone and 2 rows on a
                // tablet.
                if (image.adapter == null) {
                    imageAdapter = NoticeImageAdapter()
                    val layoutManager = GridLayoutManager(
                        mContext,
                        if (DeviceUtils.isTablet()) 4 else 3
                    )
                    image.layoutManager = layoutManager
                    // The count check keeps the 15dp spacing decoration from being added a second
                    // time, which would double the gaps.
                    if (image.itemDecorationCount < 1) {
                        val dividerSize = R.dimen.dp_15.getDimen()
                        image.addItemDecoration(GridSpaceDecoration(dividerSize, dividerSize))
                    }
                    image.adapter = imageAdapter
                } else {
                    imageAdapter = image.adapter as NoticeImageAdapter
                }
                //更新图片列表
                imageAdapter!!.replaceData(item.noticeBean!!.images)
                // The listener is set again on every bind so it captures the current item rather
                // than the item the row showed before.
                imageAdapter.setOnItemClickListener { _, view, position ->
                    val imageList = ArrayList<MultiplexImage>()
                    // Every image of the notice is passed along with the tapped index. The browser
                    // then opens on that image and can page through the rest; tapping the second
                    // of three images opens index 1.
                    for (url in item.noticeBean!!.images) {
                        imageList.add(MultiplexImage(ApiUrls.resolveUrl(url), type = 1))
                    }
                    val model = MangoConfigModel(imageList, position)
                    mContext?.run {
                        ImageBrowseActivity.launch(this, model)
                    }
                }
                val files = helper.getView<RecyclerView>(R.id.rv_file)
                val fileAdapter: FileThumbnailViewAdapter
                // The file grid follows the same create-once pattern. It is fed from item.files
                // rather than from the notice bean, matching its visibility flag above.
                if (files.adapter == null) {
                    fileAdapter = FileThumbnailViewAdapter()
                    files.layoutManager =
                        GridLayoutManager(
                            mContext,
                            if (DeviceUtils.isTablet()) 4 else 3
                        )
                    if (files.itemDecorationCount < 1) {
                        val dividerSize = R.dimen.dp_15.getDimen()
                        files.addItemDecoration(GridSpaceDecoration(dividerSize, dividerSize))
                    }
                    files.adapter = fileAdapter
                } else {
                    fileAdapter = files.adapter as FileThumbnailViewAdapter
                }
                //刷新adapter
                fileAdapter.replaceData(item.files)
                fileAdapter.setOnItemClickListener { _, view, position ->
                    val fileItem = fileAdapter.getItem(position) ?: return@setOnItemClickListener
                    // Reports both the outer row position and the tapped file's position inside
                    // the grid, so the receiver can locate the row and the file.
                    fileItemListener?.onFileClick(helper.adapterPosition, position, fileItem)
                }
            }
        } else {
            // Non-notice types use this background and hide every media section, showing only the
            // message text.
            helper.itemView.setBackgroundResource(R.drawable.item_notification_bg)
            helper.setGone(R.id.rv_image, false)
                .setGone(R.id.rv_file, false)
                .setGone(R.id.mAudioPlayView, false)
                .setGone(R.id.etv_content, !TextUtils.isEmpty(item.message))
                .setGone(R.id.cl_net, false)
            helper.getView<ExpandableTextView>(R.id.etv_content).let {
                // Null is passed instead of the item's expand state, and no change callback is
                // registered, so isExpandable is neither read nor updated for these rows.
                it.setCommendInfo(item.message, null)
            }
        }
    }

    /**
     * Picks the tag's text and colors. A non-empty service name on the attached notice takes
     * priority over the type. The background uses the same color with alpha 14 prepended, so
     * "31A67E" yields a solid of "#1431A67E" and text of "#31A67E".
     */
    private fun bindTypeTag(item: NotificationBean, tvType: SuperTextView) {
        //文字 类型 - 背景颜色
        val hasService = !item.noticeBean?.serviceName?.takeIf { it.isNotEmpty() }.isNullOrEmpty()
        if (hasService) {
            try {
                tvType.text = item.noticeBean?.serviceName
                tvType.setSolid(
                    parseColor("#14" + item.noticeBean?.serviceColor)
                )
                tvType.setTextColor(
                    parseColor("#" + item.noticeBean?.serviceColor)
                )
            } catch (e: Exception) {
                // If parsing the service color throws, the tag falls back to the red "通知" style
                // used for type 6, and the service name text is replaced.
                tvType.text = "通知"
                tvType.setSolid(
                    Color.parseColor("#14DD1B29")
                )
                tvType.setTextColor(
                    Color.parseColor("#DD1B29")
                )
            }
        } else {
            // A type outside 1 to 7 matches no branch, so the tag keeps whatever text and colors
            // the recycled view last had.
            when (item.type) {
                1, 2 -> {
                    tvType.text = "分享"
                    tvType.setSolid(
                        Color.parseColor("#143399FF")
                    )
                    tvType.setTextColor(
                        Color.parseColor("#3399FF")
                    )
                }
                3, 5 -> {
                    tvType.text = "作业"
                    tvType.setSolid(
                        Color.parseColor("#1431A67E")
                    )
                    tvType.setTextColor(
                        Color.parseColor("#31A67E")
                    )
                }
                4 -> {
                    tvType.text = "评价"
                    tvType.setSolid(
                        Color.parseColor("#14DD1B29")
                    )
                    tvType.setTextColor(
                        Color.parseColor("#DD1B29")
                    )
                }
                6 -> {
                    tvType.text = "通知"
                    tvType.setSolid(
                        Color.parseColor("#14DD1B29")
                    )
                    tvType.setTextColor(
                        Color.parseColor("#DD1B29")
                    )
                }
                7 -> {
                    tvType.text = "考试"
                    tvType.setSolid(
                        Color.parseColor("#1431A67E")
                    )
                    tvType.setTextColor(
                        Color.parseColor("#31A67E")
                    )
                }
            }
        }
    }

    /**
     * Styles the read button. Unread rows get white text on a button background; read rows get
     * grey text, no background and "已读". A non-empty bean.url then overrides only the text with
     * the notice_have_open string, keeping the colors chosen for the read state.
     */
    private fun bindBrowseButton(
        tvBrowser: TextView,
        showConfirmed: Boolean,
        isRead: Boolean,
        bean: NotificationBean
    ) {
        //查看按钮文字与样式
        if (!isRead) {
            tvBrowser.setTextColor(mContext.resources.getColor(R.color.text_white))
            tvBrowser.setBackgroundResource(R.drawable.notification_look_up_btn_bg)
            tvBrowser.text = if (showConfirmed) "确认已读" else "点击查看"
        } else {
            tvBrowser.setTextColor(mContext.resources.getColor(R.color.text_black_9))
            // Resource id 0 removes the background entirely.
            tvBrowser.setBackgroundResource(0)
            tvBrowser.text = "已读"
        }
        if (bean.url.isNotEmpty()) {
            tvBrowser.text = R.string.notice_have_open.getString()
        }
    }

    /**
     * Opens the link in NoticeWebActivity from the current top activity. Navigation is shown, the
     * web tool bar and downloads are off, and landscape follows ConfigFlags.defaultOn.
     */
    private fun openUrlPage(urlBean: NotificationBean.UrlBean, view: View) {
        NoticeWebActivity.start(ActivityHolder.topActivity, urlBean.url) {
            it.url = urlBean.url
            it.showNav = true
            it.landscape = ConfigFlags.defaultOn
            it.showWebViewTool = false
            it.supportDownload = false
        }
    }

    /**
     * Adapter for the nested image grid, where each item is an image URL string.
     */
    private class NoticeImageAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notice_image) {

        override fun convert(helper: BaseViewHolder, item: String?) {
            val iv = helper.getView<ImageView>(R.id.iv_image)
            // A null item is turned into an empty string before it reaches the resize helper.
            val url = ImageUrlHelper.resizeImageUrl(item ?: "", 1000)
            val options: RequestOptions = RequestOptions()
                .apply(RequestOptions().transform(RoundedCorners(5)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(MultiTransformation(BigPictureTransform(1000, false), RoundedCorners(5)))
                .format(DecodeFormat.PREFER_RGB_565)
                .error(R.mipmap.img_failed)
            Glide.with(mContext).load(url).apply(options).into(iv)
        }

    }

    /**
     * The owner must call this before file taps are reported anywhere. A later call replaces the
     * earlier listener.
     */
    fun setFileItemListener(listener: FileThumbnailViewAdapter.FileClickListener) {
        fileItemListener = listener
    }

}
