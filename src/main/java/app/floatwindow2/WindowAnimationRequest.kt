/*
 * Binds a floating window's view, layout params and WindowManager to a FloatWindowConfig, which
 * supplies the animator and the side pattern; both methods return null when the config has no
 * window animator.
 */
package app.floatwindow2

import android.animation.Animator
import android.view.View
import android.view.WindowManager
import floatconfig.FloatWindowConfig

/**
 * 窗口级进入或退出动画请求
 */
class WindowAnimationRequest(
    private val view: View,
    private val layoutParams: WindowManager.LayoutParams,
    private val windowManager: WindowManager,
    private val config: FloatWindowConfig
) {

    fun createEnterAnimator(): Animator? {
        return config.windowAnimator?.createEnterAnimator(view, layoutParams, windowManager, config.sidePattern)
    }

    fun createExitAnimator(): Animator? {
        return config.windowAnimator?.createExitAnimator(view, layoutParams, windowManager, config.sidePattern)
    }
}
