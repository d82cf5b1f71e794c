/*
 * Builds Glide RequestOptions that show a loading placeholder and a failure image, and can add a
 * center-crop plus rounded-corner transform on top of given options. GlideOptions and ImageViewExt
 * expose the same default options as static methods for Java callers, and ImageLoadOptions is
 * another name for ImageOptions.
 */
package com.drabelia.mkbase.ext

import androidx.annotation.DrawableRes
import app.res4.DrawableIds
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

object ImageOptions {
    /**
     * 使用居中裁剪加圆角的转换选项包装给定的 RequestOptions。
     *
     * @param options 要包装的原始 RequestOptions。
     * @param roundingRadius 圆角的半径。
     * @return 包装后的 RequestOptions。
     */
    fun withRoundedCorners(options: RequestOptions, roundingRadius: Int): RequestOptions {
        // CenterCrop runs before RoundedCorners, so the corners are cut from the already cropped
        // image.
        return options.transform(MultiTransformation(CenterCrop(), RoundedCorners(roundingRadius)))
    }

    /**
     * 使用默认的占位图和错误图设置占位图选项。
     *
     * @param placeholder 加载中显示的占位图资源ID，默认为 DrawableIds.img_loading。
     * @param error 加载失败显示的错误图资源ID，默认为 DrawableIds.img_failed。
     * @return 设置了占位图选项的 RequestOptions 对象。
     */
    fun withPlaceholders(@DrawableRes placeholder: Int = DrawableIds.img_loading, @DrawableRes error: Int = DrawableIds.img_failed): RequestOptions {
        // A new RequestOptions is created on each call, so one caller's changes do not reach
        // another caller.
        return RequestOptions()
            .placeholder(placeholder)
            .error(error)
    }
}

typealias ImageLoadOptions = ImageOptions

object GlideOptions {
    @JvmStatic
    fun requestOptions(): RequestOptions = ImageOptions.withPlaceholders()
}

object ImageViewExt {
    @JvmStatic
    fun getBaseResOptions(): RequestOptions = ImageOptions.withPlaceholders()
}
