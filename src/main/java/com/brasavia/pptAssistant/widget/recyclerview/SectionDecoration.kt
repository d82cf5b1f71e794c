/*
 * getItemOffsets gives every item side margins and a bottom space, and a top gap as tall as the
 * header when the item starts a group. onDraw then paints that header into the gap above each
 * visible group start. Header views are cached by group name. header() measures the cached view
 * again on each call, to the list's inner width minus both side margins.
 */
package com.brasavia.pptAssistant.widget.recyclerview

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a header above the first item of each group (items with the same non-empty group name in a
 * row), with side margins and a space between items.
 */
abstract class SectionDecoration(private var sideMargin: Int) : RecyclerView.ItemDecoration() {

    private var itemSpace = 0
    /**
     * Keyed by group name, so two separate runs with the same name share one header view.
     */
    private val headers = HashMap<String, View>()

    abstract fun getGroupName(position: Int): String

    /** The header of the group that starts at [position]; by default its name in a plain text. */
    open fun getHeaderView(position: Int): View? = null

    fun setSideMargin(margin: Int) {
        sideMargin = margin
    }

    fun setItemSpace(space: Int) {
        itemSpace = space
    }

    private fun isGroupStart(position: Int): Boolean {
        if (position < 0) return false
        val name = getGroupName(position)
        // Example: names "A", "A", "B" give group starts at positions 0 and 2. An empty name never
        // starts a group, and a negative position, such as a detached child's, is rejected before
        // getGroupName is asked.
        return name.isNotEmpty() && (position == 0 || name != getGroupName(position - 1))
    }

    private fun header(parent: RecyclerView, position: Int): View? {
        val name = getGroupName(position)
        // When getHeaderView returns null, a TextView showing the name is made; either view is
        // cached for later calls.
        val view = headers[name] ?: (getHeaderView(position) ?: TextView(parent.context).apply { text = name })
            .also { headers[name] = it }
        val width = parent.width - parent.paddingLeft - parent.paddingRight - 2 * sideMargin
        // With no width yet, or margins wider than the list, no header is measured: the item gets
        // no top gap and nothing is drawn.
        if (width <= 0) return null
        if (view.layoutParams == null) {
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        // Exact width, unbounded height, so the header takes its natural height; for example a
        // 1080 px list with no padding and sideMargin 40 gives width 1000.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = sideMargin
        outRect.right = sideMargin
        outRect.bottom = itemSpace
        // The top gap equals the measured header height, which is the space onDraw paints the
        // header into.
        outRect.top = if (isGroupStart(position)) header(parent, position)?.measuredHeight ?: 0 else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isGroupStart(position)) continue
            val view = header(parent, position) ?: continue
            c.save()
            // Shifts the canvas so the header's bottom edge meets the child's top and its left
            // edge lines up with the item's left margin.
            c.translate((parent.paddingLeft + sideMargin).toFloat(), (child.top - view.measuredHeight).toFloat())
            view.draw(c)
            c.restore()
        }
    }
}
