/*
 * Shows a focus indicator. A caller places it at a point with focusAt, which marks it locked,
 * centres it there through its margins, shows the focusing image and plays the show animation. A
 * later showFocusSucceeded or showFocusFailed swaps the image and schedules the hide. All hides
 * share hideJob, so only the latest pending one can run. focusAt cancels any pending hide, so an
 * old timer cannot hide a new focus.
 */
package com.drabelia.cameraview

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import com.brasavia.pptAssistant.R.anim as Anims
import com.brasavia.pptAssistant.R.drawable as Drawables
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 相机对焦提示视图，可以动画显示对焦状态
 */
class FocusImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var hideJob: Job? = null
    private val scope: CoroutineScope = MainScope()
    /**
     * 对焦进行中为 true，视图隐藏后恢复为 false
     */
    private var locked = false
    @DrawableRes
    private var focusingImageRes = Drawables.focus_focusing

    @DrawableRes
    private var focusedImageRes = Drawables.focus_focused

    @DrawableRes
    private var focusFailedImageRes = Drawables.focus_focus_failed

    private val showAnimation: Animation

    init {
        showAnimation = AnimationUtils.loadAnimation(context, Anims.focusview_show)

        visibility = View.GONE
    }

    /**
     * 延时 500ms 后隐藏视图并解除锁定
     */
    private fun hideImageView() {
        // Cancelling first means repeated success or failure calls restart the 500 ms wait instead
        // of stacking hides.
        hideJob?.cancel()
        // The job is launched on MainScope, so the visibility change and the unlock run on the
        // main thread.
        val job = scope.launch {
            delay(500)
            visibility = View.GONE
            locked = false
        }
        hideJob = job
    }

    /**
     * 是否正在对焦
     */
    val isLocked: Boolean
        get() {
            return locked
        }

    /**
     * 對焦失敗顯示
     */
    fun showFocusFailed() {
        setImageResource(focusFailedImageRes)
        hideImageView()
    }

    /**
     * 對焦成功的顯示。
     */
    fun showFocusSucceeded() {
        setImageResource(focusedImageRes)
        hideImageView()
    }

    /**
     * 顯示視圖的指定點代表的框。
     */
    fun focusAt(point: Point) {
        locked = true
        hideJob?.cancel()
        val lp = layoutParams as ViewGroup.MarginLayoutParams
        // Centres the view on the point using the layout height and width. For a point y of 400
        // and a height of 80, the top margin is 360. The layout params must be MarginLayoutParams,
        // or the cast throws.
        lp.topMargin = point.y - lp.height / 2
        lp.leftMargin = point.x - lp.width / 2
        layoutParams = lp
        visibility = View.VISIBLE
        setImageResource(focusingImageRes)
        startAnimation(showAnimation)
    }

    companion object
}
