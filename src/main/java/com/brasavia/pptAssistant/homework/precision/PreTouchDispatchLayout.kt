/*
 * Frame layout that calls onDispatchTouch once per gesture, on ACTION_DOWN, before its children
 * receive the event; dispatch otherwise proceeds unchanged.
 */
package com.brasavia.pptAssistant.homework.precision

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout

class PreTouchDispatchLayout(context: Context) : FrameLayout(context) {
    var onDispatchTouch: (() -> Unit)? = null
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            onDispatchTouch?.invoke()
        }
        return super.dispatchTouchEvent(ev)
    }
}
