package com.brasavia.pptAssistant.interactive.notice.adapter

import com.drabelia.mkbase.ext.themeColor
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiUrls
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.audio.play.HorAudioPlayView
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.lib_schoolmessage.home.notice.FileThumbnailViewAdapter
import com.brasavia.lib_schoolmessage.home.notice.NoticeWebActivity
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.interactive.notice.model.NoticeModel
import com.brasavia.pptAssistant.widget.ExpandableTextView2
import com.renmenex.mango.ImageBrowseActivity
import com.renmenex.mango.model.MangoConfigModel
import com.renmenex.mango.model.MultiplexImage
import com.lzy.ninegrid.ImageInfo
import com.lzy.ninegrid.NineGridView
import com.lzy.ninegrid.NineGridViewAdapter
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.loadCircle
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.SpanUtils

class NoticeAdapter :
    BaseQuickAdapter<NoticeModel, BaseViewHolder>(R.layout.item_notice) {
    override fun convert(helper: BaseViewHolder, item: NoticeModel) {
        helper.setText(R.id.tv_teacher_name, item.teaName)
            .setText(
                R.id.stv_date, item.sendTime.substring(
                    0, Math.min(16, item.sendTime.length)
                )
            )
            .setGone(R.id.stv_to_be_released, item.isToBeReleased)
            .addOnClickListener(R.id.stv_delete, R.id.tv_read_count)
        val avatarImageView = helper.getView<ImageView>(R.id.iv_notice_avatar)
        avatarImageView.loadCircle(ApiUrls.resolveApiUrl(item.teaAvatar))
        SpanUtils.with(helper.getView(R.id.tv_read_count))
            .append("已读   ")
            .setFontSize(ResourceExt.getDimenPx(R.dimen.sp_12))
            .setForegroundColor(themeColor(mContext))
            .append(item.readCount)
            .setForegroundColor(themeColor(mContext))
            .setFontSize(ResourceExt.getDimenPx(R.dimen.sp_17))
            .setBold()
            .append("  /")
            .append(item.isReadCount.toString())
            .create()
        // Only the first URL in urlList is shown, and only a non-empty list makes the link row
        // visible.
        var hasLink = false

        if (item.contentModel.urlList.isNotEmpty()) {
            val url = item.contentModel.urlList[0].url
            helper.getView<TextView>(R.id.tv_link).apply {
                hasLink = true
                text = url
                setOnClickListener {
                    openLink(url, it)
                }
            }
        }
        // setGone(id, true) shows the view and false hides it, so each block appears only when it
        // has content.
        helper.setGone(R.id.ngv_image, item.contentModel.images.isNotEmpty())
            .setGone(R.id.rv_file, item.files.isNotEmpty())
            .setGone(R.id.mAudioPlayView, !TextUtils.isEmpty(item.contentModel.audioPath))
            .setGone(R.id.etv_content, !TextUtils.isEmpty(item.contentModel.content))
            .setGone(R.id.tv_link, hasLink)
        helper.getView<ExpandableTextView2>(R.id.etv_content).apply {
            // The saved expand state is restored on rebind, and the callback stores changes back
            // on the model, so recycled rows keep their state.
            setOriginalText(item.contentModel.content, item.isExpandable)
            setExpandChange {
                setItemExpandable(item, it)
            }

        }
        helper.getView<NineGridView>(R.id.ngv_image).apply {
            setGridSpacing(8)
            setAdapter(CustomNineGridViewAdapter(mContext, toImageInfos(item.contentModel.images)))
        }
        if (!TextUtils.isEmpty(item.contentModel.audioPath)) {
            helper.getView<HorAudioPlayView>(R.id.mAudioPlayView).apply {
                setBackgroundResource(R.drawable.bg_notice_audio)
                bind(
                    ApiUrls.resolveApiUrl(item.contentModel.audioPath),
                    item.contentModel.audioLength * 1000
                )
            }
        }
        val fileRV = helper.getView<RecyclerView>(R.id.rv_file)
        val fileAdapter: FileThumbnailViewAdapter
        // The file adapter is created once per recycled row and reused on later binds. The
        // decoration check keeps spacing from stacking.
        if (fileRV.adapter == null) {
            fileAdapter = FileThumbnailViewAdapter()
            // Tablets use 4 columns and other devices 3.
            fileRV.layoutManager = GridLayoutManager(mContext, if (DeviceUtils.isTablet()) 4 else 3)
            if (fileRV.itemDecorationCount < 1) {
                val dp15 = ResourceExt.getDimenPx(R.dimen.dp_15)
                fileRV.addItemDecoration(GridSpaceDecoration(dp15, dp15))
            }
            fileRV.adapter = fileAdapter
        } else {
            fileAdapter = fileRV.adapter as FileThumbnailViewAdapter
        }
        fileAdapter.replaceData(item.files)
        // The listener is replaced on every bind. adapterPosition is read at click time, so it
        // reports the row's current position.
        fileAdapter.setOnItemClickListener { quickAdapter, _, i ->
            val fileBean = fileAdapter.getItem(i) ?: return@setOnItemClickListener
            // Nothing happens until setItemListener has been called.
            itemListener?.onFileClick(helper.adapterPosition, i, fileBean)
        }
    }

    private var itemListener: FileThumbnailViewAdapter.FileClickListener? = null

    fun setItemListener(listener: FileThumbnailViewAdapter.FileClickListener) {
        itemListener = listener
    }

    private fun openLink(url: String, view: View) {
        NoticeWebActivity.start(ActivityHolder.getTopActivity(), url) {
            it.url = url
            it.showNav = true
            it.landscape = ConfigFlags.defaultOn
            it.showWebViewTool = false
            it.supportDownload = false
        }
    }


    private fun setItemExpandable(item: NoticeModel, expandable: Boolean) {
        item.isExpandable = expandable
    }


    private class CustomNineGridViewAdapter(
        context: Context,
        imageInfo: List<ImageInfo>
    ) :
        NineGridViewAdapter(context, imageInfo) {

        override fun generateImageView(context: Context): ImageView {
            //设置imageView的一些属性
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return imageView
        }

        override fun onImageItemClick(
            context: Context,
            nineGridView: NineGridView,
            index: Int, imageInfo: List<ImageInfo>
        ) {
            super.onImageItemClick(context, nineGridView, index, imageInfo)
            val multiplexImageList = imageInfo.map {
                MultiplexImage(it.bigImageUrl)
            }
            // Opens the browser with every big image URL, starting at the tapped index.
            ImageBrowseActivity.launch(context, MangoConfigModel(multiplexImageList, index))
        }
    }

    /**
     * Each path is resolved once and used for both the thumbnail and the big image. An empty list
     * gives an empty grid.
     */
    private fun toImageInfos(list: List<String>): List<ImageInfo> {
        val imageInfoList = mutableListOf<ImageInfo>()
        list.forEach {
            ImageInfo().apply {
                setBigImageUrl(ApiUrls.resolveApiUrl(it))
                setThumbnailUrl(ApiUrls.resolveApiUrl(it))
                imageInfoList.add(this)
            }
        }
        return imageInfoList
    }

}
