package com.drabelia.mkbase.ext

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import transform.RoundedTransformation
import transform.RotateTransformation

/**
 * 加载资源并应用圆角转换。
 *
 * @param resId 资源ID
 * @param roundingRadius 圆角半径
 */
fun View.loadResourceRounded(resId: Int, roundingRadius: Int) {
    // The receiver must be an ImageView, or the cast throws ClassCastException. Glide.with(this)
    // ties the request to the lifecycle of the view's host.
    Glide.with(this)
        .load(resId)
        .apply(ImageOptions.withRoundedCorners(ImageOptions.withPlaceholders(), roundingRadius))
        .into(this as ImageView)
}

/**
 * 使用缩略图加载图片并应用圆角变换。
 *
 * @param url 图片URL
 * @param roundingRadius 圆角半径
 * @param placeholderId 占位图资源ID
 */
fun View.loadWithThumbnail(url: String?, roundingRadius: Int, placeholderId: Int) {
    // The thumbnail loads the placeholder resource itself with the same rounding, so it shows with
    // matching corners until the url loads.
    val thumbnailRequest = Glide.with(this.context)
        .load(placeholderId)
        .apply(ImageOptions.withRoundedCorners(ImageOptions.withPlaceholders(placeholderId), roundingRadius))
    // placeholderId serves as both placeholder and error image, so a failed load also shows it.
    Glide.with(this)
        .load(url)
        .apply(ImageOptions.withRoundedCorners(ImageOptions.withPlaceholders(placeholderId), roundingRadius))
        .thumbnail(thumbnailRequest)
        .into(this as ImageView)
}

/**
 * 用于加载圆形图像的扩展函数。
 *
 * @param url 图像的URL地址。
 */
fun View.loadCircle(url: String?) {
    // circleCrop is added on top of the default placeholder and error images.
    Glide.with(this)
        .load(url)
        .apply(ImageOptions.withPlaceholders().circleCrop())
        .into(this as ImageView)
}

/**
 * 加载图片，并根据传入的 block 对选项进行修改。
 *
 * @param url 图片的 URL 地址。
 * @param block 用于修改选项的 lambda 表达式。
 */
fun View.loadWithOptions(url: String?, block: (RequestOptions.() -> Unit)? = null) {
    Glide.with(this)
        .load(url)
        .apply(ImageOptions.withPlaceholders().also {
            // The block receives the fresh options from withPlaceholders, so it starts from the
            // default placeholder and error images.
            block?.invoke(it)
        }).into(this as ImageView)
}

fun View.loadImage(url: String?) = loadWithOptions(url)

fun View.load(url: String?, block: (RequestOptions.() -> Unit)? = null) = loadWithOptions(url, block)

/**
 * 加载图片并应用 [RotateTransformation] 变换。
 *
 * @param url 图片资源的 URL 地址。
 * @param radius 传给 [RotateTransformation] 的参数。
 */
fun View.loadWithRadius(url: String?, radius: Float) {
    // Only RotateTransformation is applied; no crop runs first.
    Glide.with(this)
        .load(url)
        .apply(ImageOptions.withPlaceholders().transform(RotateTransformation(radius)))
        .into(this as ImageView)
}

/**
 * 在指定的视图上加载图片，并裁剪居中，然后应用圆角矩形变换。
 *
 * @param url 要加载的图片的 URL。
 * @param radius 圆角矩形变换的半径。
 */
fun View.loadCenterCropWith(url: String?, radius: Int) {
    // CenterCrop runs first, then RoundedTransformation, so the corners are cut on the cropped
    // image.
    Glide.with(this)
        .load(url)
        .apply(
            ImageOptions.withPlaceholders().transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedTransformation(radius)
                )
            )
        )
        .into(this as ImageView)
}

/**
 * 加载 URL 并应用圆角转换。
 *
 * @param url 图片 URL
 * @param roundingRadius 圆角半径
 */
fun View.loadUrlRounded(url: String?, roundingRadius: Int) {
    Glide.with(this)
        .load(url)
        .apply(ImageOptions.withRoundedCorners(ImageOptions.withPlaceholders(), roundingRadius))
        .into(this as ImageView)
}

/**
 * 加载图片并应用圆角矩形效果。
 *
 * @param url 图片的 URL 地址。
 * @param roundingRadius 圆角半径。
 */
fun View.loadRoundedCorners(url: String?, roundingRadius: Int) {
    // Unlike loadUrlRounded, no CenterCrop runs, so the corners are rounded on the uncropped
    // bitmap.
    Glide.with(this).load(url).apply(ImageOptions.withPlaceholders().transform(RoundedCorners(roundingRadius))).into(this as ImageView)
}
