/*
 * A Glide request listener that logs a failed load together with the path of the MultiplexImage it
 * was created for. Both callbacks return false, so Glide still delivers the image, or its error
 * drawable, to the target.
 */
package com.renmenex.mango.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renmenex.mango.model.MultiplexImage
import com.drabelia.mkbase.utils.LogUtils

class ImageLoadListener(private val item: MultiplexImage) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean =
        false

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        // The tag names the adapter that attaches this listener, and a null e gives a null
        // message.
        LogUtils.error("ImagerAdapter", "加载图片出错 url= ${item.path} ", e?.message)
        return false
    }
}
