/*
 * Draws a small vertical pair of triangle arrows as a sort indicator, and setSortDirection tints
 * one dark and the other light. Until that method first runs, both arrows keep the drawable's own
 * colour.
 */
package com.brasavia.pptAssistant.homework.check.report.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.res3.DimenRes2
import app.res3.DrawableIds
import com.drabelia.mkbase.ext.ResourceExt

/**
 * 排序箭头显示控件
 */
class SortArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Same drawable as downArrow, rotated 180 degrees so it points the opposite way.
     */
    private val upArrow = AppCompatImageView(context).apply {
        setImageResource(DrawableIds.desk_triangle)
        rotation = 180f
    }

    private val downArrow = AppCompatImageView(context).apply {
        setImageResource(DrawableIds.desk_triangle)
    }


    init {
        // Stacks the arrows vertically, each 9 by 5 dp, with a 2 dp top margin on the lower one.
        orientation = VERTICAL
        // 上箭头和下箭头之间的间距
        addView(
            upArrow, LayoutParams(
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_9),
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_5)
            )
        )
        addView(
            downArrow, LayoutParams(
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_9),
                ResourceExt.getDimensionPixelSize(DimenRes2.dp_5)
            ).apply {
                topMargin = ResourceExt.getDimensionPixelSize(DimenRes2.dp_2)
            }
        )
    }

    /**
     * 设置排序方向：isAsc 为 true 时下箭头高亮，否则上箭头高亮
     */
    fun setSortDirection(isAsc: Boolean) {
        // The active arrow gets #333333 and the other gets #CCCCCC, so isAsc = true darkens only
        // downArrow.
        upArrow.imageTintList = ColorStateList.valueOf(
            ResourceExt.parseColor(
                if (isAsc) {
                    "#CCCCCC"
                } else {
                    "#333333"
                }
            )
        )
        downArrow.imageTintList = ColorStateList.valueOf(
            ResourceExt.parseColor(
                if (isAsc) {
                    "#333333"
                } else {
                    "#CCCCCC"
                }
            )
        )
    }
}
