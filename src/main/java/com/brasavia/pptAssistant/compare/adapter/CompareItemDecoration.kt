/*
 * Spaces a two-column grid. Each item gets mSpace above and to its left, except that the first row
 * (positions 0 and 1) gets no top gap and even positions, the left column, get no left gap.
 */
package com.brasavia.pptAssistant.compare.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CompareItemDecoration internal constructor(private val mSpace: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        outRect.top = mSpace
        outRect.left = mSpace
        //最上
        if (parent.getChildLayoutPosition(view) < 2) {
            outRect.top = 0
        }
        //最左
        if (parent.getChildLayoutPosition(view) % 2 == 0) {
            outRect.left = 0
        }

    }
}
