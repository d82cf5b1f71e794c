/*
 * Spaces and paints dividers for lists and grids. getItemOffsets reserves size pixels below each
 * item (HORIZONTAL) or right of it (VERTICAL), or shares the gaps among grid columns. onDraw then
 * fills the reserved strip of each child with paint. In grid mode it paints nothing, so the gaps
 * are only spacing.
 */
package com.brasavia.common.view.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 分割线：列表项之间画一条 [setDivider] 宽、[setColor] 色的线；网格时行列之间都留出这个宽度
 */
class DefaultDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private var orientation = DividerOrientation.HORIZONTAL
    private var size = 1
    /**
     * Light grey by default, with a default thickness of 1 px.
     */
    private val paint = Paint().apply { color = 0xFFE5E5E5.toInt() }

    fun setOrientation(orientation: DividerOrientation) {
        this.orientation = orientation
    }

    /** 分割线宽度，单位 px */
    fun setDivider(size: Int) {
        this.size = size
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views not yet bound to an adapter position get no space.
        if (position == RecyclerView.NO_POSITION) return
        when (orientation) {
            DividerOrientation.HORIZONTAL -> outRect.set(0, 0, 0, size)
            DividerOrientation.VERTICAL -> outRect.set(0, 0, size, 0)
            DividerOrientation.GRID -> {
                val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
                // A layout manager that is not a grid counts as one column, which reserves no side
                // space.
                val column = position % spanCount
                // Each item takes its share of the gaps, so all columns keep the same width.
                outRect.left = column * size / spanCount
                // With three columns and size 30, columns 0, 1 and 2 get left/right 0/20, 10/10
                // and 20/0, so every gap is 30 and every item gives up 20.
                outRect.right = size - (column + 1) * size / spanCount
                // Rows are counted by position, so positions below spanCount, the first row, get
                // no gap above.
                outRect.top = if (position >= spanCount) size else 0
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A colour of 0 is fully transparent, so there is nothing to paint.
        if (paint.color == 0 || orientation == DividerOrientation.GRID) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == DividerOrientation.HORIZONTAL) {
                // Draws in the strip that getItemOffsets reserved below the child.
                val top = child.bottom.toFloat()
                c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + size, paint)
            } else {
                val left = child.right.toFloat()
                c.drawRect(left, child.top.toFloat(), left + size, child.bottom.toFloat(), paint)
            }
        }
    }
}
