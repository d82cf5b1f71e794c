/*
 * Slides a floating window horizontally by animating LayoutParams.x and pushing each value through
 * WindowManager.updateViewLayout. The enter animator runs for 500 ms from an off-screen x to the
 * current x. The exit animator runs from the current x to the off-screen x, using the animator's
 * default duration. The side pattern argument is not used.
 */
package app.floatwindow2

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.WindowManager
import anim.WindowAnimatorProvider
import com.lzf.easyfloat.enums.SidePattern

/**
 * 左右滑入滑出的窗口动画实现
 */
open class WindowSlideAnimator : WindowAnimatorProvider {

    override fun createEnterAnimator(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator {
        val startX = computeHiddenX(view, params, windowManager)
        val animator = ValueAnimator.ofInt(startX, params.x)
        animator.duration = 500
        animator.addUpdateListener {
            params.x = it.animatedValue as Int
            windowManager.updateViewLayout(view, params)
        }
        return animator
    }

    override fun createExitAnimator(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager,
        sidePattern: SidePattern
    ): Animator {
        val endX = computeHiddenX(view, params, windowManager)
        val animator = ValueAnimator.ofInt(params.x, endX)
        animator.addUpdateListener {
            params.x = it.animatedValue as Int
            windowManager.updateViewLayout(view, params)
        }
        return animator
    }

    private fun computeHiddenX(
        view: View,
        params: WindowManager.LayoutParams,
        windowManager: WindowManager
    ): Int {
        val rect = Rect()
        windowManager.defaultDisplay.getRectSize(rect)
        // The window hides on the nearer side: if the left gap params.x is smaller than the right
        // gap, the result is minus view.right, and otherwise it is the display width; for example,
        // on a 1080-wide display with x 100 and view.right 200 the gaps are 100 and 780, so the
        // result is -200.
        return if (params.x < rect.right - (params.x + view.right)) -view.right else rect.right
    }
}
