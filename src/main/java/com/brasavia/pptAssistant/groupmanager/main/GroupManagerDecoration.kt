/*
 * Adds a top gap above rows of a list backed by GroupManagerChildAdapter. Only rows whose view
 * type is 2 get the gap, and the row at position 0 never does. The gap height is the theme's list
 * divider height, read once at construction, plus sectionSpacing.
 */
package com.brasavia.pptAssistant.groupmanager.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.groupmanager.main.adapter.GroupManagerChildAdapter
import com.drabelia.mkbase.utils.AppUtils

class GroupManagerDecoration : RecyclerView.ItemDecoration() {
    private val context: Context = AppUtils.getApp()

    private var dividerHeight = 0

    init {
        val array = context.obtainStyledAttributes(LIST_DIVIDER_ATTRS)
        // A theme without a list divider gives a null drawable, so the height falls back to 0.
        // coerceAtLeast turns a drawable's -1 intrinsic height (no fixed size) into 0.
        dividerHeight = (array.getDrawable(0)?.intrinsicHeight ?: 0).coerceAtLeast(0)
        // Returns the TypedArray to the system once the single value has been read.
        array.recycle()
    }

    /**
     * 分隔距离
     */
    private var sectionSpacing = 0

    /**
     * 预留分割线的地方绘制的颜色
     */
    private var color = 0

    /**
     * 设置局部颜色时候用到的画笔
     */
    private var paint: Paint? = null

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var itemPosition = parent.getChildAdapterPosition(view)
        // The cast throws ClassCastException if the RecyclerView is given any other adapter type.
        val adapter = parent.adapter as GroupManagerChildAdapter
        /*如果是头布局就设置偏移量，并且不是第一个*/
        if (adapter.getItemViewType(itemPosition) == 2 && itemPosition != 0) {
            // Example: with a 2 px divider and a sectionSpacing of 0, a type-2 row at position 5
            // gets a 2 px top inset. The same row at position 0 gets none, so the list begins
            // flush.
            outRect.set(0, dividerHeight + (sectionSpacing), 0, 0)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint == null) {
            paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint?.run {
                style = Paint.Style.FILL
                this.color = this@GroupManagerDecoration.color
            }
        }
        val layoutManager = parent.layoutManager
    }

    companion object {
        private val LIST_DIVIDER_ATTRS = intArrayOf(android.R.attr.listDivider)
    }
}
