/*
 * Keeps process-wide screen settings: a pad-mode flag, a design width and height set by callers,
 * and live metrics read from the application's display metrics. getScaledSize fits the design
 * aspect ratio inside the screen's long and short sides. It caches the first non-zero result, so
 * designWidth and designHeight must be set before its first call.
 */
package com.brasavia.common.utils

import android.content.res.Configuration
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils

object ScreenConfig {

    /** 是否大屏设备 */
    var padMode = false

    @JvmStatic
    fun isPadMode() = padMode

    /** 界面设定的参考宽度 */
    var designWidth = 0

    /** 界面设定的参考高度 */
    var designHeight = 0

    val shortSide: Int
        get() = screenWidth.coerceAtMost(screenHeight)

    val longSide: Int
        get() = screenWidth.coerceAtLeast(screenHeight)

    /**
     * 返回如 （9:16）中的 (0.56:1)
     */
    val aspectRatio: Float
        get() {
            return try {
                designWidth.toFloat() / designHeight
            } catch (e: java.lang.Exception) {
                LogUtils.eTag("AppConfig", "getPcRatio error")
                0.0f
            }
        }

    private var cachedSize = Size2(0, 0)
    /**
     * Example: on a 1920x1080 screen, a 4:3 design (ratio 1.33) is below 1.78, so the size is
     * 1440x1080; a 21:9 design (2.33) gives 1920x822.
     */
    fun getScaledSize(): Size2 {
        // 默认比例大于 1 就是宽屏 长边为宽
        if (cachedSize.height == 0 || cachedSize.width == 0) {
            val maxWidth = longSide
            val maxHeight = shortSide
            val aspectRatio = aspectRatio
            cachedSize = if (aspectRatio >= maxWidth.toFloat() / maxHeight.toFloat()) {
                Size2(maxWidth, (maxWidth / aspectRatio).toInt())
            } else {
                Size2((maxHeight * aspectRatio).toInt(), maxHeight)
            }
        }
        return cachedSize
    }


    @JvmStatic
    val screenHeight: Int
        get() = AppContextHolder.getApp().getResources().getDisplayMetrics().heightPixels

    @JvmStatic
    val screenWidth: Int
        get() = AppContextHolder.getApp().getResources().getDisplayMetrics().widthPixels

    val isPortrait: Boolean
        get() = AppContextHolder.getApp().getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_PORTRAIT


    class Size2(var width: Int, var height: Int)
}
