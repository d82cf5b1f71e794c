/*
 * Builds a 500 ms ObjectAnimator that slides a view past the nearest or the chosen edge of its
 * parent. createAnimator first measures the global visible rectangles of the view and its parent
 * into the shared gap fields. buildTranslation then reads those gaps to pick an axis and a
 * distance. The fields are overwritten on each call, so buildTranslation only gives correct
 * results right after measureBounds.
 */
package app.floatwindow2

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import anim.ViewAnimatorProvider
import com.lzf.easyfloat.enums.SidePattern
import kotlin.math.min

/**
 * 贴边动画实现
 */
open class EdgeSlideAnimator : ViewAnimatorProvider {

    /**
     * Reused across calls, so no new rectangles are allocated for each animation.
     */
    private val viewRect = Rect()
    private val parentRect = Rect()
    private var leftGap = 0
    private var rightGap = 0
    private var topGap = 0
    private var bottomGap = 0
    private var minHorizontalGap = 0
    private var minVerticalGap = 0

    override fun createAnimator(view: View, parentView: ViewGroup, sidePattern: SidePattern): Animator {
        measureBounds(view, parentView)
        val transition = buildTranslation(view, sidePattern)
        return ObjectAnimator.ofFloat(view, transition.first, transition.second, transition.third).setDuration(500)
    }

    private fun measureBounds(view: View, parentView: ViewGroup) {
        view.getGlobalVisibleRect(viewRect)
        parentView.getGlobalVisibleRect(parentRect)
        // Each gap is the distance in pixels from a view edge to the matching parent edge; for
        // example, a view spanning 100..300 in a parent spanning 0..1080 gives leftGap 100 and
        // rightGap 780.
        leftGap = viewRect.left - parentRect.left
        rightGap = parentRect.right - viewRect.right
        topGap = viewRect.top - parentRect.top
        bottomGap = parentRect.bottom - viewRect.bottom
        // The fallback branch compares these two values to choose between the nearest horizontal
        // edge and the nearest vertical edge.
        minHorizontalGap = min(leftGap, rightGap)
        minVerticalGap = min(topGap, bottomGap)
    }

    /**
     * Returns the property name, the start value and the end value, in the order
     * ObjectAnimator.ofFloat takes them.
     */
    private fun buildTranslation(view: View, sidePattern: SidePattern): Triple<String, Float, Float> {
        var translationName = "translationY"
        var targetValue = when (sidePattern) {
            SidePattern.LEFT, SidePattern.RESULT_LEFT -> {
                translationName = "translationX"
                getLeftTranslation(view)
            }

            SidePattern.RIGHT, SidePattern.RESULT_RIGHT -> {
                translationName = "translationX"
                getRightTranslation(view)
            }

            SidePattern.TOP, SidePattern.RESULT_TOP -> getTopTranslation(view)
            SidePattern.BOTTOM, SidePattern.RESULT_BOTTOM -> getBottomTranslation(view)
            SidePattern.DEFAULT, SidePattern.AUTO_HORIZONTAL, SidePattern.RESULT_HORIZONTAL -> {
                translationName = "translationX"
                // When the two gaps are equal the view goes right; the vertical branches likewise
                // send it to the bottom on a tie.
                if (leftGap < rightGap) {
                    getLeftTranslation(view)
                } else {
                    getRightTranslation(view)
                }
            }

            SidePattern.AUTO_VERTICAL, SidePattern.RESULT_VERTICAL -> {
                if (topGap < bottomGap) getTopTranslation(view) else getBottomTranslation(view)
            }

            else -> {
                // When the horizontal and vertical minimums are equal, the horizontal axis wins.
                if (minHorizontalGap <= minVerticalGap) {
                    translationName = "translationX"
                    if (leftGap < rightGap) {
                        getLeftTranslation(view)
                    } else {
                        getRightTranslation(view)
                    }
                } else {
                    if (topGap < bottomGap) getTopTranslation(view) else getBottomTranslation(view)
                }
            }
        }
        // The current translation is used as the start value and is added to the distance, so a
        // view that is already shifted still travels the gap plus its own size from where it
        // stands.
        val offsetValue = if (translationName == "translationX") view.translationX else view.translationY
        targetValue += offsetValue
        return Triple(translationName, offsetValue, targetValue)
    }

    /**
     * Moves the view by the gap plus its width so that it ends fully past the parent's left edge;
     * with leftGap 100 and width 200 the result is -300.
     */
    private fun getLeftTranslation(view: View): Float = -(leftGap + view.width).toFloat()

    private fun getRightTranslation(view: View): Float = (rightGap + view.width).toFloat()

    private fun getTopTranslation(view: View): Float = -(topGap + view.height).toFloat()

    private fun getBottomTranslation(view: View): Float = (bottomGap + view.height).toFloat()
}
