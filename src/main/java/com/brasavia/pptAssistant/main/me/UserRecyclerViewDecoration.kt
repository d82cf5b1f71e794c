/*
 * Draws the user page list as white rounded cards, one card per entry in groups, with light
 * dividers between the rows of a card. Adapter positions are matched to groups by walking the
 * LinkedHashMap in insertion order, so the map must hold the same items, in the same order and
 * count, as the adapter. getItemOffsets reserves side, top and bottom space based on a row's place
 * in its group and its view type. onDraw then paints backgrounds and dividers into that space.
 */
package com.brasavia.pptAssistant.main.me

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.brasavia.pptAssistant.themeapp.ThemeItemEntityType
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import app.res3.DimenRes2

class UserRecyclerViewDecoration(
    context: Context,
    private val groups: LinkedHashMap<String, List<ThemeAppModel>>
) : RecyclerView.ItemDecoration() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#EEEEEE")
    }

    private val sidePadding = context.resources.getDimensionPixelSize(DimenRes2.dp_12)
    private val smallGap = context.resources.getDimensionPixelSize(DimenRes2.dp_5)
    private val logoutTopGap = context.resources.getDimensionPixelSize(DimenRes2.dp_30)
    private val dividerHeight = context.resources.getDimensionPixelSize(DimenRes2.dp_1)
    private val leftInset = context.resources.getDimensionPixelSize(DimenRes2.dp_12)
    private val rightInset = context.resources.getDimensionPixelSize(DimenRes2.dp_12)

    /**
     * Counts flattened positions across groups until one matches, then reports whether it is index
     * 0 of its group. With group sizes [1, 3]: position 0 is first, 1 is first, 2 is not, and 3 is
     * not. Positions outside the total, including -1, return false.
     */
    private fun isFirstInGroup(position: Int): Boolean {
        var currentPosition = 0
        groups.forEach {
            it.value.forEachIndexed { index, _ ->
                if (currentPosition++ == position) {
                    return index == 0
                }
            }
        }
        return false
    }

    /**
     * Uses the same walk as isFirstInGroup; with sizes [1, 3], positions 0 and 3 are last. Both
     * helpers scan from the start on every call.
     */
    private fun isLastInGroup(position: Int): Boolean {
        var currentPosition = 0
        groups.forEach {
            val lastPosition = it.value.size - 1
            it.value.forEachIndexed { index, _ ->
                if (currentPosition++ == position) {
                    return index == lastPosition
                }
            }
        }
        return false
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val type = parent.adapter?.getItemViewType(position)
        val isFirst = isFirstInGroup(position)
        val isLast = isLastInGroup(position)
        when {
            // Single-row groups other than Userinfo and Logout get top and side padding but no
            // bottom; those two types fall through to the isFirst branch.
            isFirst && isLast && type != ThemeItemEntityType.Userinfo.ordinal && type != ThemeItemEntityType.Logout.ordinal -> {
                outRect.set(sidePadding, sidePadding, sidePadding, 0)
            }

            isFirst -> {
                when {
                    type == ThemeItemEntityType.Userinfo.ordinal -> {
                        // A Userinfo row that starts its group gets only smallGap below it, with
                        // no divider space.
                        outRect.set(sidePadding, sidePadding, sidePadding, smallGap)
                    }
                    type == ThemeItemEntityType.Logout.ordinal -> {
                        // Logout gets the larger logoutTopGap above it and sidePadding below,
                        // which sets it apart from the cards above.
                        outRect.set(sidePadding, logoutTopGap, sidePadding, sidePadding)
                    }
                    else -> outRect.set(sidePadding, sidePadding, sidePadding, dividerHeight)
                }
            }
            isLast -> {
                // The last row reserves nothing above or below, so it sits against the divider
                // space of the row before it.
                outRect.set(sidePadding, 0, sidePadding, 0)
            }
            else -> {
                outRect.set(sidePadding, 0, sidePadding, dividerHeight)
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        // Nothing is painted while the list is animating, so backgrounds are missing during those
        // frames.
        if (parent.isAnimating) return
        val layoutManager = parent.layoutManager!!
        val radius = parent.resources.getDimensionPixelSize(DimenRes2.dp_6).toFloat()
        // Only attached children are drawn; positions still map through the helpers by adapter
        // position.
        val count = layoutManager.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val isFirst = isFirstInGroup(position)
            val isLast = isLastInGroup(position)
            // 获取底部装饰预留的高度
            val bottomMargin = layoutManager.getBottomDecorationHeight(child).toFloat()
            // 获取子 View 的坐标
            val left = child.left.toFloat()
            val top = child.top.toFloat()
            val right = child.right.toFloat()
            val bottom = child.bottom.toFloat()
            // 绘制背景
            when {
                isFirst && isLast -> {
                    c.drawRoundRect(RectF(left, top, right, bottom), radius, radius, backgroundPaint)
                }

                isFirst -> {
                    c.drawRoundRect(RectF(left, top, right, bottom), radius, radius, backgroundPaint)
                    // A plain rect from top+radius down through the bottom decoration covers the
                    // lower rounded corners, so only the top corners stay round.
                    val bottomRect = RectF(left, top + radius, right, bottom + bottomMargin)
                    c.drawRect(bottomRect, backgroundPaint)
                    val dividerLeft = left + leftInset
                    val dividerRight = right - rightInset
                    // The divider fills the reserved gap below the row, inset by leftInset and
                    // rightInset so the white background shows at its ends.
                    val dividerRect = RectF(dividerLeft, bottom, dividerRight, bottom + dividerHeight)
                    c.drawRect(dividerRect, dividerPaint)
                }
                isLast -> {
                    c.drawRoundRect(RectF(left, top, right, bottom), radius, radius, backgroundPaint)
                    // The square rect covers everything above bottom-radius, so only the bottom
                    // corners stay round.
                    val topRect = RectF(left, top, right, bottom - radius)
                    c.drawRect(topRect, backgroundPaint)
                }
                else -> {
                    // Middle rows are square and extend into their divider gap, so the card has no
                    // seams between rows.
                    val allRect = RectF(left, top, right, bottom + bottomMargin)
                    c.drawRect(allRect, backgroundPaint)
                    val dividerLeft = left + leftInset
                    val dividerRight = right - rightInset
                    val dividerRect = RectF(dividerLeft, bottom, dividerRight, bottom + dividerHeight)
                    c.drawRect(dividerRect, dividerPaint)
                }
            }
        }
    }
}
