/*
 * Holds a view, its parent and a side pattern so that an edge animator can be built later;
 * createAnimator returns null when no provider was given.
 */
package app.floatwindow2

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import anim.ViewAnimatorProvider
import com.lzf.easyfloat.enums.SidePattern

/**
 * 边缘贴边动画请求
 */
class EdgeAnimationRequest(
    private val animatorProvider: ViewAnimatorProvider?,
    private val view: View,
    private val parentView: ViewGroup,
    private val sidePattern: SidePattern
) {

    fun createAnimator(): Animator? = animatorProvider?.createAnimator(view, parentView, sidePattern)
}
