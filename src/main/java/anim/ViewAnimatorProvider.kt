package anim

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import com.lzf.easyfloat.enums.SidePattern

/**
 * Builds the animator of a float view inside its parent.
 */
interface ViewAnimatorProvider {
    fun createAnimator(view: View, parentView: ViewGroup, sidePattern: SidePattern): Animator?
}
