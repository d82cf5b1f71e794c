package ppt

import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Drags a floating button with the finger. A move shorter than touchSlop px is not a drag, so the
 * touch still ends in the view's click.
 */
class PenConfig(private val view: View, private val touchSlop: Int) : View.OnTouchListener {
    private var lastX = 0f
    private var lastY = 0f
    private var dragging = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                if (!dragging && hypot(dx, dy) > touchSlop) {
                    dragging = true
                }
                if (dragging) {
                    view.translationX += dx
                    view.translationY += dy
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
        }
        return dragging
    }
}
