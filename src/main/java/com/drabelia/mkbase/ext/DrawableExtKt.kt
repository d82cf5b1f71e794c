package com.drabelia.mkbase.ext

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat

/**
 * 创建一个具有圆角的 Drawable。
 *
 * @param color 背景颜色。
 * @param radius 圆角的半径。
 * @param strokeWidth 边框的宽度。
 * @param strokeColor 边框的颜色。
 * @return 创建的具有圆角的 Drawable。
 */
fun createRoundedDrawable(@ColorInt color: Int, radius: Float, strokeWidth: Int, @ColorInt strokeColor: Int): Drawable {
    // 创建一个 GradientDrawable
    val drawable = GradientDrawable()
    // 设置背景颜色
    drawable.setColor(color)
    // 设置圆角半径
    drawable.cornerRadius = radius
    // 设置边框的宽度和颜色
    drawable.setStroke(strokeWidth, strokeColor)
    // 返回创建的 Drawable
    return drawable
}

/**
 * 将传入的 Drawable 设置为指定颜色，并生成一个新的 Drawable。
 *
 * @param color 用于设置 Drawable 的颜色。
 * @return 返回一个新的 Drawable，其颜色已按照传入的参数进行更改。
 */
fun Drawable.tintDrawable(@ColorInt color: Int): Drawable {
    // 通过 [DrawableCompat] 工具类获取一个兼容的 Drawable 实例
    val wrappedDrawable = DrawableCompat.wrap(this.mutate())
    // 设置 Drawable 的颜色
    DrawableCompat.setTintList(wrappedDrawable, ColorStateList.valueOf(color))
    // The returned wrapper may differ from the receiver, so callers must use it. mutate() keeps
    // the tint off other drawables that share this drawable's constant state.
    return wrappedDrawable
}
