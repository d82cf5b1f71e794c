/*
 * Creates a new FragmentAnimator from four animation resources in app.res4 on each call.
 */
package com.drabelia.mkbase.utils

import com.weikaiyun.fragmentation.animation.FragmentAnimator
import app.res4.R

object FragmentAnimatorUtils {
    @JvmStatic
    fun createFragmentAnimator(): FragmentAnimator {
        return FragmentAnimator(
            R.anim.h_fragment_enter,
            R.anim.h_fragment_pop_exit,
            R.anim.h_fragment_pop_enter,
            R.anim.h_fragment_exit)
    }
}
