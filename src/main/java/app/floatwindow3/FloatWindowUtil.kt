/*
 * Makes the floating window registered under a tag non-focusable and lets touches outside it pass
 * through; returns null and does nothing when no helper matches.
 */
package app.floatwindow3

import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL

import floatmanager.FloatHelperManager

/**
 * @name FloatWindowUtil
 */
object FloatWindowUtil {
    // 使悬浮窗不可获取焦点，且不拦截窗口外的触摸
    @JvmStatic
    fun clearFocusFlags(floatTag: String?) = FloatHelperManager.getHelper(floatTag)?.run {
        val layoutParams: WindowManager.LayoutParams = params
        // Assignment replaces every existing flag, so any other flags set earlier on these params
        // are dropped.
        layoutParams.flags =
                  FLAG_NOT_TOUCH_MODAL or FLAG_NOT_FOCUSABLE
        windowManager.updateViewLayout(
                  floatingView,
                  params
        )
    }
}
