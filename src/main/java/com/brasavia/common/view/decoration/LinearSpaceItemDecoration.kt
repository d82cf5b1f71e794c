/*
 * A RecyclerView item decoration that leaves a gap of `spacing` pixels after each item whose
 * adapter position lies between the header and footer counts, and paints that gap in `color`.
 * getItemOffsets reserves the gap below the item for vertical lists and to its right for
 * horizontal ones. onDraw fills the same gaps with rectangles, shortened along the cross axis by
 * edgeSpacing and endEdgeSpacing. Both passes use the same range test, so the drawn rectangles sit
 * inside the reserved space. The setters return the decoration for chaining, and the colour has to
 * be set before the first onDraw because the paint keeps the colour it was created with.
 */
package com.brasavia.common.view.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.utils.AppContextHolder

class LinearSpaceItemDecoration(orientation: Int = RecyclerView.VERTICAL, headerCount: Int = 0, footerCount: Int = 1) :
    RecyclerView.ItemDecoration() {
    private val context: Context = AppContextHolder.getApp()
    /**
     * Created on the first onDraw and never rebuilt, so later colour changes do not reach it.
     */
    private var paint: Paint? = null

    @ColorInt
    private var color: Int = 0
    /**
     * Holds the gap size in pixels and also the thickness of each painted rectangle.
     */
    private var spacing: Int = 0
    /**
     * Sets how far the rectangle is inset from the left for vertical lists, or from the top for
     * horizontal lists.
     */
    private var edgeSpacing: Int = 0
    private var endEdgeSpacing: Int = 0
    /**
     * Only this class assigns this value, and it is always 0.
     */
    private var firstItemOffset: Int = 0

    private var orientation: Int

    // RecyclerView头部item数量
    private var headerCount = 0

    // RecyclerView尾部item数量
    private var footerCount = 0

    init {
        this.orientation = orientation
        this.headerCount = headerCount
        this.footerCount = footerCount

        // Throws IllegalArgumentException when the value is anything but HORIZONTAL or VERTICAL,
        // so an invalid constructor argument fails at construction.
        setOrientation(orientation)
        context.obtainStyledAttributes(listDividerAttrs).recycle()
    }

    fun setOrientation(orientation: Int): LinearSpaceItemDecoration {
        if (orientation != RecyclerView.HORIZONTAL && orientation != RecyclerView.VERTICAL) {
            throw IllegalArgumentException("Invalid orientation. It should be either HORIZONTAL or VERTICAL")
        }
        this.orientation = orientation
        return this
    }

    /**
     * Sets the color and thickness of the Divider.
     *
     * @param color     Color of the Divider.
     * @param thickness Thickness of the Divider.
     */
    fun setColorAndSpacing(@ColorRes color: Int, @DimenRes thickness: Int): LinearSpaceItemDecoration {
        // Resolves the colour resource to an ARGB int now, so the paint created later copies this
        // value.
        this.color = ContextCompat.getColor(context, color)
        spacing = dimenPx(thickness)
        return this
    }

    fun setSpacing(@DimenRes thickness: Int): LinearSpaceItemDecoration {
        spacing = dimenPx(thickness)
        return this
    }

    /**
     * 设置item顶部和尾部空白
     *
     * @param thickness Thickness of the Divider.
     */
    fun setEdgeSpacing(@DimenRes thickness: Int): LinearSpaceItemDecoration {
        edgeSpacing = dimenPx(thickness)
        // Both cross-axis ends get the same inset.
        endEdgeSpacing = dimenPx(thickness)
        return this
    }


    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // This holds the last adapter index, not the count. With 10 items, headerCount 0 and the
        // default footerCount 1, positions 0..8 are in range, so the last item gets no gap.
        val itemCount = state.itemCount - 1
        val currentPosition = parent.getChildAdapterPosition(view)
        // NO_POSITION (-1) fails the first test whenever headerCount is 0 or more, so a view being
        // removed gets no offset.
        val inRange = currentPosition >= headerCount && currentPosition <= itemCount - footerCount
        if (orientation == RecyclerView.VERTICAL) {
            if (inRange) {
                outRect.set(
                    0,
                    if (currentPosition == 0) {
                        firstItemOffset
                    } else {
                        0
                    },
                    0,
                    spacing,
                )
            } else {
                outRect.set(0, 0, 0, 0)
            }
        } else {
            if (inRange) {
                outRect.set(0, 0, spacing, 0)
            } else {
                outRect.set(0, 0, 0, 0)
            }
        }

    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The paint is built once here with the colour set at that moment.
        if (paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint!!.style = Paint.Style.FILL
            paint!!.color = color
        }
        if (parent.layoutManager == null && paint == null) {
            return
        }
        // A vertical list stacks items, so its separators are horizontal bars under each child.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontalDividers(canvas, parent, state)
        } else {
            drawVerticalDividers(canvas, parent, state)
        }
    }

    /**
     * Draws one column per in-range child, spacing pixels wide, just right of the child's right
     * margin. It runs from top+edgeSpacing to bottom-endEdgeSpacing. For example, right 300,
     * margin 8 and spacing 4 fill x from 308 to 312.
     */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // save and restore bracket the padding clip so it does not affect drawing done after this
        // decoration.
        canvas.save()
        var top: Int
        var bottom: Int
        // With clipToPadding the bars span the padded area and are clipped to it. Otherwise they
        // span the full view height.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(
                parent.paddingLeft, top, parent.width - parent.paddingRight,
                bottom
            )
        } else {
            top = 0
            bottom = parent.height
        }
        val childCount = parent.childCount
        val itemCount = state.itemCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val currentPosition = parent.getChildAdapterPosition(child)
            // This is the same range as in getItemOffsets, so only children that received a gap
            // are painted.
            if (currentPosition < headerCount || currentPosition > itemCount - footerCount) {
                continue
            }
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.right + params.rightMargin
            val right = (left + spacing)

            paint?.let {
                canvas.drawRect(
                    left.toFloat(), (top + edgeSpacing).toFloat(), right.toFloat(),
                    (bottom - endEdgeSpacing).toFloat(), it
                )
            }
        }
        canvas.restore()
    }

    /**
     * Mirrors drawVerticalDividers. For each in-range child it draws a bar spacing pixels tall
     * below the child's bottom margin, inset horizontally by the edge spacings.
     */
    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        var left: Int
        var right: Int
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        val childCount = parent.childCount
        val itemCount = state.itemCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val currentPosition = parent.getChildAdapterPosition(child)
            if (currentPosition < headerCount || currentPosition > itemCount - footerCount) {
                continue
            }

            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.bottom + params.bottomMargin
            val bottom = top + spacing
            paint?.let {
                canvas.drawRect(
                    (left + edgeSpacing).toFloat(),
                    if (i == 0) {
                        (top + firstItemOffset).toFloat()
                    } else {
                        top.toFloat()
                    },
                    (right - endEdgeSpacing).toFloat(), bottom.toFloat(), it
                )
            }
        }
        canvas.restore()
    }

    companion object {
        private val listDividerAttrs = intArrayOf(
            android.R.attr.listDivider
        )
    }
}
