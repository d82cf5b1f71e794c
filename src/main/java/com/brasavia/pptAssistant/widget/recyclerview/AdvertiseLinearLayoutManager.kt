/*
 * Replaces only the smooth scroll of LinearLayoutManager, leaving layout unchanged: a
 * LinearSmoothScroller snaps the target item to the start edge in either orientation and travels
 * at a pace set by screen density.
 */
package com.brasavia.pptAssistant.widget.recyclerview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A linear list whose smooth scroll brings the item to the start, at an even pace. */
class AdvertiseLinearLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference() = SNAP_TO_START
            override fun getHorizontalSnapPreference() = SNAP_TO_START
            // Milliseconds per pixel: at 480 dpi this is 60 / 480 = 0.125 ms, so a 1000 px scroll
            // takes about 125 ms.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = 60f / displayMetrics.densityDpi
        }
        // The target must be set before startSmoothScroll, which begins moving toward it at once.
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
