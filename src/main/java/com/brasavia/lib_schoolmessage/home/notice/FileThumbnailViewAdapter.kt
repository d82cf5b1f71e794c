/*
 * Shows file attachments as a grid of thumbnail tiles. Each FileBean's imgUrl goes through
 * ImageUrlHelper.resizeImageUrl with 1000 and is then loaded by Glide into the tile's image view.
 * FileClickListener is the callback type NoticeAdapter uses to report taps on these tiles.
 */
package com.brasavia.lib_schoolmessage.home.notice

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.lib_schoolmessage.home.notification_child.bean.FileBean
import filepreview.ImageUrlHelper
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.ViewIds
import transform.BigPictureTransform

class FileThumbnailViewAdapter : BaseQuickAdapter<FileBean, BaseViewHolder>(LayoutIds.item_notice_file) {
    interface FileClickListener{
        fun onFileClick(holderPosition : Int , position: Int , item: FileBean)
    }
    override fun convert(helper: BaseViewHolder, item: FileBean){
        val ivImage = helper.getView<ImageView>(ViewIds.iv_image)
        val url = ImageUrlHelper.resizeImageUrl(item.imgUrl, 1000)
        // Caches on disk with DiskCacheStrategy.ALL and scales with BigPictureTransform(1000,
        // false) before rounding corners by 5 pixels. It decodes as RGB_565, which has no alpha
        // and uses two bytes per pixel, and shows img_failed when the load fails.
        val options =
            RequestOptions().apply(RequestOptions().transform(RoundedCorners(5))).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).transform(MultiTransformation(BigPictureTransform(1000,false), RoundedCorners(5))).format(DecodeFormat.PREFER_RGB_565).error(
                DrawableIds.img_failed
            )
        Glide.with(mContext).load(url).apply(options).into(ivImage)
    }
}
