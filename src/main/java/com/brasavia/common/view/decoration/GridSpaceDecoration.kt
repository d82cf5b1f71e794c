/*
 * Computes item offsets for a RecyclerView driven by a GridLayoutManager. Gaps across the span
 * axis follow columnSpacing (vertical) or rowSpacing (horizontal), outer spans get their own edge
 * values, and every single-span item gets the same total cross-axis offset, so item sizes stay
 * equal. The first getItemOffsets call captures the manager and span count; after that, each call
 * picks the vertical or horizontal path from the orientation. Cross-axis offsets come from four
 * mutually recursive helpers that split a per-span budget. Main-axis offsets use half the spacing,
 * replaced by the edge values on the first and last span groups. The fluent setters fill several
 * spacing fields at once.
 */
package com.brasavia.common.view.decoration

import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabelia.mkbase.ext.resDimen

/**
 * desInfo：GridLayoutManager间距
 *
 *
 * 包括行间距，列间距，item上下左右的间距。
 * 如果RecyclerView有padding，item上下左右间距相对于RecyclerView的padding
 * 当根据item的上下左右间距计算item大小时，若是竖向滚动：
 * 间距的计算是根据列数平分；若是横向滚动：间距的计算根据行。
 * 如果不想配置某一个间距的值，不设置即可。
 */
class GridSpaceDecoration @JvmOverloads constructor(
    private var columnSpacing: Int = 0, //item 列间距
    private var rowSpacing: Int = 0, //行间距
    private var leftEdge: Int = 0,   //item 左边间距
    private var rightEdge: Int = 0,  //item 右边间距
    private var topEdge: Int = 0,   //item 上边间距
    private var bottomEdge: Int = 0  //item 下边间距
) : RecyclerView.ItemDecoration() {
    /**
     * Filled by initSpanCount; needsInit makes that happen on the first getItemOffsets call only.
     */
    private var gridLayoutManager: GridLayoutManager? = null
    private var spanCount = 0
    private var needsInit = true

    //----------------------------------PrivateMethod start----------------------------------
    private fun getBottomOffset(index: Int, itemSize: Int): Int {
        // Mirrors getRightOffset on the vertical axis, used for horizontal scrolling with
        // rowSpacing and the top and bottom edges.
        return if (index == spanCount - 1) {
            bottomEdge
        } else if (index >= spanCount / 2) {
            rowSpacing - getTopOffset(index + 1, itemSize)
        } else {
            itemSize - getTopOffset(index, itemSize)
        }
    }

    /**
     * Recursion walks toward the nearer edge: lower indexes step down to index 0 and leftEdge,
     * upper ones step up to the last index and rightEdge, so every index in 0 until spanCount
     * terminates. Left plus right always equals itemSize, and neighbouring spans add up to
     * columnSpacing, apart from integer truncation.
     */
    private fun getLeftOffset(index: Int, itemSize: Int): Int {
        return if (index == 0) {
            leftEdge
        } else if (index >= spanCount / 2) {
            itemSize - getRightOffset(index, itemSize)
        } else {
            columnSpacing - getRightOffset(index - 1, itemSize)
        }
    }

    private fun getRightOffset(index: Int, itemSize: Int): Int {
        return if (index == spanCount - 1) {
            rightEdge
        } else if (index >= spanCount / 2) {
            columnSpacing - getLeftOffset(index + 1, itemSize)
        } else {
            itemSize - getLeftOffset(index, itemSize)
        }
    }

    private fun getTopOffset(index: Int, itemSize: Int): Int {
        return if (index == 0) {
            topEdge
        } else if (index >= spanCount / 2) {
            itemSize - getBottomOffset(index, itemSize)
        } else {
            rowSpacing - getBottomOffset(index - 1, itemSize)
        }
    }

    private fun setOffsetsForHorizontal(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        itemCount: Int
    ) {
        val lp: GridLayoutManager.LayoutParams =
            view.layoutParams as GridLayoutManager.LayoutParams

        //item的位置
        val position = parent.getChildAdapterPosition(view)
        val spanSize = lp.spanSize
        val spanIndex = lp.spanIndex
        // Budget per span on the cross axis: the spacing between all spans plus both edges,
        // divided evenly; with 3 spans, rowSpacing 10 and edges 10, (20 + 20) / 3 truncates to 13.
        val itemSize: Int = ((rowSpacing * (spanCount - 1) + topEdge + bottomEdge) * 1f / spanCount).toInt()

        val top = getTopOffset(spanIndex, itemSize)
        outRect.top = top

        // A full-span item, or one reporting spanSize 0, takes the rest of the budget after its
        // start offset. A wider item ends with the offset of its last span, e.g. spanIndex 0 and
        // spanSize 2 ends with span 1's value.
        if (spanSize == 0 || spanSize == spanCount) {
            outRect.bottom = itemSize - top
        } else {
            val end = spanIndex + spanSize - 1
            outRect.bottom = getBottomOffset(end, itemSize)
        }

        // Along the scroll axis, each neighbour takes half the spacing (an odd value rounds down
        // per side); the first and last span groups use the edges instead.
        outRect.left = columnSpacing / 2
        outRect.right = columnSpacing / 2

        if (isFirstRow(position, itemCount)) {
            outRect.left = leftEdge
        }

        if (isLastRow(position, itemCount)) {
            outRect.right = rightEdge
        }
    }

    private fun setOffsetsForVertical(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        itemCount: Int
    ) {
        val lp: GridLayoutManager.LayoutParams =
            view.layoutParams as GridLayoutManager.LayoutParams

        //item的位置
        val position = parent.getChildAdapterPosition(view)

        // Worked case with 3 columns, columnSpacing 10 and both edges 10: itemSize is 13, giving
        // left/right pairs 10/3, 6/7 and 3/10, so each item gets 13 and the gaps are 9 and 10
        // because of truncation.
        val itemSize: Int = ((columnSpacing * (spanCount - 1) + leftEdge + rightEdge) * 1f / spanCount).toInt()

        val spanSize = lp.spanSize
        val spanIndex = lp.spanIndex
        val left = getLeftOffset(spanIndex, itemSize)
        outRect.left = left

        if (spanSize == 0 || spanSize == spanCount) {
            outRect.right = itemSize - left
        } else {
            val end = spanIndex + spanSize - 1
            outRect.right = getRightOffset(end, itemSize)
        }

        // The first span group gets topEdge and the last gets bottomEdge; a single row is both, so
        // both edges apply.
        outRect.top = rowSpacing / 2
        outRect.bottom = rowSpacing / 2
        if (isFirstRow(position, itemCount)) {
            outRect.top = topEdge
        }

        if (isLastRow(position, itemCount)) {
            outRect.bottom = bottomEdge
        }
    }

    private fun initSpanCount(parent: RecyclerView) {
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        // Any other layout manager makes require throw IllegalArgumentException. The span count is
        // read only here.
        require(layoutManager is GridLayoutManager) {
            "LayoutManger must instance of GridLayoutManager while using GridSpaceDecoration"
        }
        gridLayoutManager = layoutManager
        spanCount = layoutManager.spanCount
    }

    //----------------------------------PrivateMethod end----------------------------------
    //----------------------------------override start----------------------------------
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (needsInit) {
            initSpanCount(parent)
            needsInit = false
        }
        // The adapter's item count locates the last span group; the !! throws if no adapter is
        // attached.
        val itemCount = parent.adapter!!.itemCount
        val orientation = gridLayoutManager!!.orientation

        if (orientation == LinearLayoutManager.VERTICAL) { // 竖向滚动
            setOffsetsForVertical(outRect, view, parent, state, itemCount)
        } else { // 横向滚动
            setOffsetsForHorizontal(outRect, view, parent, state, itemCount)
        }
    }
    //----------------------------------override end----------------------------------

    protected fun isFirstRow(position: Int, itemCount: Int): Boolean {
        // An empty adapter has no first or last group. Otherwise the item is in the first group
        // when its span group index matches that of position 0.
        if (itemCount <= 0) {
            return false
        }

        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = gridLayoutManager!!.spanSizeLookup
        return spanSizeLookup.getSpanGroupIndex(
            position, spanCount
        ) == spanSizeLookup.getSpanGroupIndex(0, spanCount)
    }

    protected fun isLastColumn(lp: GridLayoutManager.LayoutParams, position: Int): Boolean {
        // True when the item's spans end at the final span, e.g. spanIndex 1 with spanSize 2 in a
        // 3-span grid.
        return lp.spanIndex + lp.spanSize == spanCount
    }

    protected fun isLastRow(position: Int, itemCount: Int): Boolean {
        // Compares the item's span group with the group of the last adapter position.
        if (itemCount <= 0) {
            return false
        }
        val spanSizeLookup: GridLayoutManager.SpanSizeLookup = gridLayoutManager!!.spanSizeLookup
        return spanSizeLookup.getSpanGroupIndex(
            position, spanCount
        ) == spanSizeLookup.getSpanGroupIndex(itemCount - 1, spanCount)
    }

    fun setHorizontalSpaceRes(@DimenRes spaceRes: Int): GridSpaceDecoration {
        return setHorizontalSpace(resDimen(spaceRes))
    }

    fun setHorizontalSpace(horizontalSpace: Int): GridSpaceDecoration {
        // Sets only the column gap and the left and right edges; the row values stay unchanged.
        // Each setter returns this for chaining.
        this.columnSpacing = horizontalSpace
        this.leftEdge = horizontalSpace
        this.rightEdge = horizontalSpace
        return this
    }

    fun setSpaceRes(@DimenRes spaceDimen: Int): GridSpaceDecoration {
        return setSpace(resDimen(spaceDimen))
    }

    fun setSpace(space: Int): GridSpaceDecoration {
        // Applies one value to all six spacings.
        this.rowSpacing = space
        this.columnSpacing = space
        this.leftEdge = space
        this.rightEdge = space
        this.topEdge = space
        this.bottomEdge = space
        return this
    }

    fun setVerticalSpaceRes(@DimenRes spaceRes: Int): GridSpaceDecoration {
        return setVerticalSpace(resDimen(spaceRes))
    }

    fun setVerticalSpace(verticalSpace: Int): GridSpaceDecoration {
        // Sets only the row gap and the top and bottom edges.
        this.rowSpacing = verticalSpace
        this.topEdge = verticalSpace
        this.bottomEdge = verticalSpace
        return this
    }
}
