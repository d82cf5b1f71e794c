/*
 * Draws a copy of the current section header over the top of a RecyclerView. On each draw it finds
 * the nearest header-type position at or before the first visible row and binds it into one reused
 * view holder. It measures that header to the list width and paints it at the top, shifted up as
 * the next header nears. An adapter data observer resets the bound position, so any data change
 * forces a rebind.
 */
package com.brasavia.common.view.decoration

import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the last item of [headerType] above the first visible row drawn at the top of the list,
 * pushed up by the next header of that type.
 */
class PinnedHeaderItemDecoration(private val headerType: Int) : RecyclerView.ItemDecoration() {
    private var holder: RecyclerView.ViewHolder? = null
    /**
     * -1 means nothing is bound, so the next draw binds afresh.
     */
    private var boundPosition = -1
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() { boundPosition = -1 }
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) { boundPosition = -1 }
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { boundPosition = -1 }
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { boundPosition = -1 }
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) { boundPosition = -1 }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.adapter ?: return
        // When the list gets a different adapter, the observer moves to it and the header is
        // rebound.
        if (adapter !== observedAdapter) {
            observedAdapter?.unregisterAdapterDataObserver(dataObserver)
            adapter.registerAdapterDataObserver(dataObserver)
            observedAdapter = adapter
            boundPosition = -1
        }
        val first = parent.getChildAt(0)?.let { parent.getChildAdapterPosition(it) } ?: return
        if (first == RecyclerView.NO_POSITION) return
        // Scans back from the first visible position: with headers at 0 and 5 and row 8 on top,
        // position 5 is pinned. With no header at or before it, nothing is drawn.
        val headerPos = (first downTo 0).firstOrNull { adapter.getItemViewType(it) == headerType } ?: return
        // The holder is kept while it has the header type; otherwise a new one is created, which
        // must then be bound.
        val vh = holder?.takeIf { it.itemViewType == headerType }
            ?: adapter.createViewHolder(parent, headerType).also { holder = it; boundPosition = -1 }
        // Binding only when the position changes avoids rebinding every frame; the cast is needed
        // because the adapter's holder type is unknown here.
        @Suppress("UNCHECKED_CAST")
        if (boundPosition != headerPos) {
            (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).bindViewHolder(vh, headerPos)
            boundPosition = headerPos
        }
        val header = vh.itemView
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        // Width is fixed to the list's inner width and height left free, so the header takes its
        // natural height.
        header.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        // The next header of the same type pushes the pinned one up as it arrives.
        var offset = 0
        // Looks past the first row for the next header: a header height of 60 with the next
        // header's top at 40 gives an offset of -20.
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val pos = parent.getChildAdapterPosition(child)
            if (pos != RecyclerView.NO_POSITION && adapter.getItemViewType(pos) == headerType) {
                if (child.top < header.measuredHeight) offset = child.top - header.measuredHeight
                break
            }
        }
        c.save()
        // Moves the canvas to the list's padded top-left, where the first row starts.
        c.translate(parent.paddingLeft.toFloat(), (parent.paddingTop + offset).toFloat())
        header.draw(c)
        c.restore()
    }
}
