/*
 * Arranges children left to right and wraps them into rows when the next child plus its horizontal
 * margins would go past the width inside the padding. onMeasure measures each child that is not
 * GONE. When a dimension is not EXACTLY, it sizes the view from the widest row and the sum of row
 * heights. onLayout then regroups the children with the same wrap rule, using their measured sizes
 * and the final width. It places each row according to the gravity read in init.
 */
package com.brasavia.pptAssistant.FlowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import res.R
import kotlin.math.max

open class FlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ViewGroup(context,
  attrs, defStyleAttr) {

  /**
   * Rebuilt on every onLayout: one list of views per row, with that row's height and width,
   * margins included, at the same index in mLineHeight and mLineWidth.
   */
  protected var mAllViews: MutableList<MutableList<View>> = mutableListOf()
  protected var mLineHeight: MutableList<Int> = mutableListOf()
  protected var mLineWidth: MutableList<Int> = mutableListOf()


  private var currentLineViews: MutableList<View> = mutableListOf()
  private val gravity: Int  //所有的子item居中方式

  /**
   * All three generators produce MarginLayoutParams, which the unchecked casts in onMeasure and
   * onLayout rely on.
   */
  override fun generateDefaultLayoutParams(): LayoutParams {
    return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
  }

  override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
    return MarginLayoutParams(context, attrs)
  }

  override fun generateLayoutParams(p: LayoutParams): LayoutParams {
    return MarginLayoutParams(p)
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    mAllViews.clear()
    mLineHeight.clear()
    mLineWidth.clear()
    currentLineViews.clear()
    var width = width
    var lineWith = 0
    val cCount = childCount
    var lineHeight = 0
    // 存储所有的View
    for (i in 0 until cCount) {
      val child = getChildAt(i)
      if (child.visibility == View.GONE) continue
      val lp = child.layoutParams as MarginLayoutParams
      val childW = child.measuredWidth
      val childH = child.measuredHeight  //原始高度
      // 如果已经需要换行
      if (childW + lineWith
        + lp.leftMargin
        + lp.rightMargin > width - paddingLeft - paddingRight) { // 记录这一行所有的View以及最大高度
        mLineHeight.add(lineHeight) // 将当前行的childView保存，然后开启新的ArrayList保存下一行的childView
        mAllViews.add(currentLineViews)
        mLineWidth.add(lineWith)
        lineHeight = childH + lp.topMargin + lp.bottomMargin
        lineWith = 0
        currentLineViews = ArrayList()
      }
      lineWith += childW + lp.leftMargin + lp.rightMargin
      lineHeight = max(lineHeight, childH + lp.topMargin + lp.bottomMargin)
      currentLineViews!!.add(child)
    }
    // 记录最后一行
    mLineHeight.add(lineHeight)
    mLineWidth.add(lineWith)
    mAllViews.add(currentLineViews)

    //设置子View的位置
    var left = paddingLeft
    var top = paddingTop
    val lineNum = mAllViews.size
    for (i in 0 until lineNum) {
      // 当前行的所有的View
      currentLineViews = mAllViews.get(i)
      lineHeight = mLineHeight.get(i)
      lineWith = mLineWidth.get(i)
      //根据布局的痕迹来设置重新给left、top赋值
      when (gravity) {
        // Example: with width 300, a row width of 200 and paddings of 10, left = 40 + 10 = 50.
        0 -> left = (width - paddingLeft - paddingRight - lineWith) / 2 + paddingLeft
        1 -> left = width - lineWith - paddingRight
        -1 -> left = paddingLeft
      }
      for (j in currentLineViews!!.indices) {
        val child = currentLineViews!![j]
        if (child.visibility == GONE) continue
        val lp = child.layoutParams as MarginLayoutParams
        val lc = left + lp.leftMargin
        val tc = top + lp.topMargin
        val rc = lc + child.measuredWidth
        val bc = tc + child.measuredHeight
        child.layout(lc, tc, rc, bc)
        left += (child.measuredWidth + lp.leftMargin + lp.rightMargin)
      }
      // Rows stack by their tallest child, including vertical margins, with no extra spacing
      // between rows.
      top += lineHeight
    }

  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    //ViewGroup完整计算一次宽高
    var sizeWidth = MeasureSpec.getSize(widthMeasureSpec) //表示自身的大小(宽度)
    val modeWidth = MeasureSpec.getMode(widthMeasureSpec) //对自己的约束条件-父布局给的（宽度）

    var sizeHeight = MeasureSpec.getSize(heightMeasureSpec) //表示自身的大小(高度)
    val modeHeight = MeasureSpec.getMode(heightMeasureSpec) //对自己的约束条件-父布局给的（高度）

    val childCount = childCount
    var lineWidth = 0
    var lineHeight = 0
    var height = 0
    var width = 0

    //不仅需要额外需要计算width和height,也需要计算childView的高和宽，从而要计算
    for (i in 0 until childCount) {
      val childView = getChildAt(i)
      if (childView.visibility == View.GONE) {
        // When the last child is GONE, the end-of-loop check below is skipped, so the open row is
        // closed here instead.
        if (i == childCount - 1) {
          width = max(lineWidth, width)
          height += lineHeight
        }
        continue
      }

      // measureChild accounts for this view's padding but not the child's margins, which are added
      // to the child's size below.
      measureChild(childView, widthMeasureSpec, heightMeasureSpec)

      val lp = childView.layoutParams as MarginLayoutParams
      val childWidth = childView.measuredWidth + lp.leftMargin + lp.rightMargin
      val childHeight = childView.measuredHeight + lp.topMargin + lp.bottomMargin

      // Example: with sizeWidth 120 and padding 10 on each side, the limit is 100. Children of 60
      // and 50 sum to 110, so the second starts a new row, and width ends as 60.
      if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) {
        width = max(width, lineWidth)
        height += lineHeight
        lineWidth = childWidth
        lineHeight = childHeight
      } else {
        lineHeight = max(lineHeight, childHeight)
        lineWidth += childWidth
      }
      if (i == childCount - 1) {
        width = max(lineWidth, width)
        height += lineHeight
      }
    }

    // For AT_MOST and UNSPECIFIED, content size plus padding is used as is, without clamping to
    // the spec size.
    if (modeWidth != MeasureSpec.EXACTLY) {
      sizeWidth = width + paddingLeft + paddingRight
    }

    if (modeHeight != MeasureSpec.EXACTLY) {
      sizeHeight = height + paddingTop + paddingBottom
    }

//    当前View的实际大小
    setMeasuredDimension(sizeWidth, sizeHeight)
  }

  /**
   * Reads tag_gravity with -1 as the default, then recycles the TypedArray once the value is read.
   */
  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout)
    gravity = typedArray.getInt(R.styleable.TagFlowLayout_tag_gravity, -1)
    typedArray.recycle()
  }
}
