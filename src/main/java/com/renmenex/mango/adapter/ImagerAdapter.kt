/*
 * Binds MultiplexImage items into zoomable PhotoView pages. For type 1, Glide loads the path with
 * ImageLoadListener attached. For type 6, the path must be a Base64 data URI; its payload is
 * decoded to bytes and loaded. Both types share the same request options, and afterwards the zoom
 * limits and the item's rotation are applied to the view.
 */
package com.renmenex.mango.adapter

import android.text.TextUtils
import android.util.Base64
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import com.renmenex.mango.DrawableIds
import app.res3.ViewIds as IdRes2
import com.renmenex.mango.LayoutIds
import com.renmenex.mango.model.MultiplexImage
import transform.BigPictureTransform

class ImagerAdapter(private val enabled: Boolean = true) : BaseQuickAdapter<MultiplexImage, BaseViewHolder>(LayoutIds.vp_item_image) {

    companion object {
        /**
         * Accepts only data URIs that start with the png, * or jpg prefix; null, empty or other
         * prefixes such as data:image/jpeg give false.
         */
        fun isBase64Image(url: String?): Boolean {
            return !TextUtils.isEmpty(url)
                    && url != null
                    && (url.startsWith("data:image/png;base64,")
                    || url.startsWith("data:image/*;base64,")
                    || url.startsWith("data:image/jpg;base64,"))
        }
    }

    /**
     * Requests original size, full disk caching, RGB_565 decoding and an error drawable on
     * failure, and builds a new instance on each bind.
     */
    private fun createRequestOptions(): RequestOptions {
        return RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(BigPictureTransform(6 * 1000, false))
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .format(DecodeFormat.PREFER_RGB_565)
            .error(DrawableIds.img_failed)
    }

    override fun convert(helper: BaseViewHolder, item: MultiplexImage) {
        val photoView = helper.getView<PhotoView>(IdRes2.mPhotoView)
        // Cancels any earlier request on this recycled view so an old image cannot appear on the
        // new item.
        Glide.with(mContext).clear(photoView)
        when (item.type) {
            1 -> {
                Glide.with(mContext)
                    .setDefaultRequestOptions(createRequestOptions())
                    .load(item.path)
                    .listener(ImageLoadListener(item))
                    .into(photoView)

            }

            6 -> {
                // These early returns leave the view cleared and skip the zoom and rotation setup
                // below, while types other than 1 and 6 load nothing but still get that setup.
                if (!isBase64Image(item.path)) return
                // data URI: the Base64 payload follows the first comma
                val split = item.path.split(",")
                val json = split.getOrNull(1) ?: return
                val byte = Base64.decode(json, Base64.DEFAULT)
                Glide.with(mContext)
                    .setDefaultRequestOptions(createRequestOptions())
                    .load(byte)
                    .into(photoView)
            }
        }
        photoView.setMaximumScale(8.0f)
        photoView.setMediumScale(3.0f)
        photoView.setMinimumScale(1.0f)
        photoView.setRotationTo(item.rotateAngle.toFloat())
    }
}
