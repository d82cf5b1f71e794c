/*
 * Animates a view sliding in from, and out to, its measured height while it fades, and reports a
 * progress value on every frame. Two AnimatorSets are built once at construction. Each one runs
 * translation, alpha and progress animators together for 417 ms with a decelerate interpolator.
 * animate cancels one set before starting the other, so the two never run at once. The height is
 * measured only at construction, so later size changes keep the old distance.
 */
package com.brasavia.pptAssistant.evaluation.quick_search

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.brasavia.common.utils.DeviceUtils
import com.drabelia.mkbase.ext.dimenPx
import res.R

/**
 * 键盘显隐动画
 */
class KeyboardAnimator(view: View) {
    private val showAnimator: AnimatorSet = createAnimatorSet(view, true)
    private val hideAnimator: AnimatorSet = createAnimatorSet(view, false)

    private var progressListener: AnimationProgressListener? = null


    private fun createAnimatorSet(view: View, show: Boolean): AnimatorSet {
        val hideTranslate = DeviceUtils.measureHeight(view)
        val showTranslate = R.dimen.dp_60.dimenPx()
        val animatorSet = AnimatorSet()
        animatorSet.interpolator = DecelerateInterpolator(2F)
        // On show, translationY moves from the measured height to 0; on hide, it moves from 0 back
        // to the height.
        val translation = ValueAnimator.ofFloat(
            if (show) hideTranslate.toFloat() else 0F,
            if (show) 0F else hideTranslate.toFloat()
        )
            .setDuration(417L)
        val alpha = ValueAnimator.ofFloat(if (show) 0F else 1F, if (show) 1F else 0F)
            .setDuration(417L)

        // On show, progress runs from the dp_60 size up to the height; on hide, it runs from the
        // height down to dp_60. Each value is truncated to Int before the listener gets it.
        val progress = ValueAnimator.ofFloat(
            if (show) showTranslate.toFloat() else hideTranslate.toFloat(),
            if (show) hideTranslate.toFloat() else showTranslate.toFloat()
        )
            .setDuration(417L)
        val onAnimatorUpdateListener = ValueAnimator.AnimatorUpdateListener {
            view.translationY = it.animatedValue as Float
        }
        translation.addUpdateListener(onAnimatorUpdateListener)
        alpha.addUpdateListener {
            view.alpha = it.animatedValue as Float
        }
        progress.addUpdateListener {
            progressListener?.onProgress((it.animatedValue as Float).toInt())
        }
        animatorSet.playTogether(alpha, translation,progress)
        return animatorSet
    }

    fun setProgressListener(listener: AnimationProgressListener?){
        progressListener = listener
    }


    fun animate(show: Boolean) {
        if (show) {
            hideAnimator.cancel()
            showAnimator.start()
        } else {
            showAnimator.cancel()
            hideAnimator.start()
        }
    }


    interface AnimationProgressListener{
        fun onProgress(progress:Int)
    }
}
