/*
 * A title bar that inflates its layout through a view binding, reads its flags, titles and right
 * icon from XML attributes and applies the header colors. When the title is non-empty,
 * scheduleTitleAlign posts a pass that gives the title equal left and right margins taken from the
 * widest side control, which keeps it centered. The visibility and right-title setters run that
 * pass again. onMeasure adjusts the measured size for wrap_content dimensions, and setListener
 * routes clicks from all four side controls to one listener.
 */
package com.brasavia.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.config.ThemeColors
import app.res3.ColorRes2 as ColorIds
import com.brasavia.pptAssistant.R.styleable as StyleableIds
import com.brasavia.common.databinding.LayoutCommonHeaderViewBinding
import com.drabelia.mkbase.ext.getColorRes
import com.drabelia.mkbase.ext.setVisibilityState
import ui.binding.InflateViewBinding

class CommonHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  private val bindingDelegate =
      InflateViewBinding(LayoutCommonHeaderViewBinding::class.java, LayoutInflater.from(getContext()), this)
  private val binding by bindingDelegate

  init {
    // Every attribute is copied to a local and the array is recycled before any view is touched.
    @SuppressLint("ResourceType")
    context.obtainStyledAttributes(attrs, StyleableIds.CommonHeaderView).apply {

      val showBack =
          getBoolean(StyleableIds.CommonHeaderView_headView_showBack, true)
      // Without the attribute, the divider follows ThemeColors.isTeaSystem().
      val showLine =
          getBoolean(
              StyleableIds.CommonHeaderView_headView_showLine,
              ThemeColors.isTeaSystem()
          )
      val showRightTitle =
          getBoolean(StyleableIds.CommonHeaderView_headView_showRightTitle, true)
      val title = getString(StyleableIds.CommonHeaderView_headView_title)
      val leftTitle = getString(StyleableIds.CommonHeaderView_headView_leftTitle)
      val rightTitle = getString(StyleableIds.CommonHeaderView_headView_rightTitle)
      // 0 means no icon and also hides the icon below.
      val rightIcon = getResourceId(StyleableIds.CommonHeaderView_headView_rightIcon, 0)
      val tintColor =
          getColor(StyleableIds.CommonHeaderView_headView_rightIconTint, 0)
      recycle()

      // The super constructor has already applied any background given in XML, so this default
      // color only fills in when none was set.
      if (background == null) {
        setBackgroundColor(getColorRes(ColorIds.myHeaderViewBgColor))
      }

      binding.titleText.text = title
      binding.titleText.setTextColor(getColorRes(ColorIds.myHeaderViewTintColor))

      binding.bottomView.setVisibilityState(showLine)

      binding.backIcon.setColorFilter(getColorRes(ColorIds.myHeaderViewTintColor))
      // A left title replaces the back icon: with leftTitle "Close" the icon is hidden even when
      // showBack is true.
      binding.backIcon.setVisibilityState(showBack && leftTitle.isNullOrEmpty())

      binding.leftText.text = leftTitle
      binding.leftText.setVisibilityState(!leftTitle.isNullOrEmpty())

      binding.rightText.text = rightTitle
      binding.rightText.setVisibilityState(showRightTitle)

      binding.rightIcon.setImageResource(rightIcon)
      binding.rightIcon.setVisibilityState(rightIcon != 0)
      // The attribute only acts as a switch; the filter color comes from myHeaderViewTintColor,
      // not from the attribute value.
      if (tintColor != 0) {
        binding.rightIcon.setColorFilter(getColorRes(ColorIds.myHeaderViewTintColor))
      }

      scheduleTitleAlign()
    }
  }

  private fun scheduleTitleAlign() {
    // With no title there is nothing to center, so no pass is posted.
    if (binding.titleText.text.isEmpty()) {
      return
    }
    // Posted because child widths stay 0 until the first layout, and running afterwards gives real
    // widths.
    post {
      alignTitleMargins(this)
    }
  }

  // 标题左右边距取两侧控件中最大的宽度，使标题居中
  private fun alignTitleMargins(view: CommonHeaderView) {
    // Example: leftText 120 px, backIcon 48, rightText 90 and rightIcon 0 give a margin of 120 on
    // both sides, so the title's free space stays symmetric even though the right side is
    // narrower.
    val leftTextWidth = binding.leftText.width
    val backIconWidth = binding.backIcon.width
    val rightTextWidth = binding.rightText.width
    val rightIconWidth = binding.rightIcon.width
    val margin = leftTextWidth.coerceAtLeast(rightTextWidth)
        .coerceAtLeast(backIconWidth)
        .coerceAtLeast(rightIconWidth)
    binding.titleText.updateLayoutParams<ConstraintLayout.LayoutParams> {
      leftMargin = margin
      rightMargin = margin
    }
  }

  fun setBackVisible(visible: Boolean) {
    binding.backIcon.setVisibilityState(visible)
    scheduleTitleAlign()
  }


  /**
   * Changes only visibility, not the drawable: any nonzero resId shows the icon with its current
   * image.
   */
  fun setRightIconVisible(@DrawableRes resId: Int) {
    binding.rightIcon.setVisibilityState(resId != 0)
    scheduleTitleAlign()
  }

  fun setRightTitleVisible(visible: Boolean) {
    binding.rightText.setVisibilityState(visible)
    scheduleTitleAlign()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = MeasureSpec.getSize(widthMeasureSpec)
    val height = MeasureSpec.getSize(heightMeasureSpec)

    // When neither dimension is wrap_content, the size from super.onMeasure is kept. For example,
    // a wrap_content width with a 56 px height spec ends up 56 px tall.
    if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT && layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // 宽高都是wrap_content，使用默认测量结果
      setMeasuredDimension(measuredWidth, measuredHeight)
    } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // 宽度是wrap_content，高度使用测量规格中的大小
      setMeasuredDimension(measuredWidth, height)
    } else if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // 高度是wrap_content，宽度使用测量规格中的大小
      setMeasuredDimension(width, measuredHeight)
    }
  }


  /**
   * One listener serves all four controls, so it must tell them apart by view id.
   */
  fun setListener(listener: OnClickListener) {
    binding.backIcon.setOnClickListener(listener)
    binding.leftText.setOnClickListener(listener)
    binding.rightText.setOnClickListener(listener)
    binding.rightIcon.setOnClickListener(listener)
  }


  /**
   * Rerun because a new right title changes rightText's width, which can change the shared margin.
   */
  fun setRightTitle(title: String?) {
    binding.rightText.text = title
    scheduleTitleAlign()
  }

  /**
   * No realignment is needed, since a color change leaves the width as it is.
   */
  fun setRightTitleColor(color: Int) {
    binding.rightText.setTextColor(color)
  }

  /**
   * Neither title setter reschedules alignment, so an XML-empty title set here keeps the layout's
   * margins until a visibility or right-title setter runs scheduleTitleAlign.
   */
  fun setTitle(title: String?) {
    binding.titleText.text = title
  }

  fun setTitle(@StringRes id: Int) {
    binding.titleText.setText(id)
  }

  /**
   * setLines fixes the height at maxLines lines even for shorter titles, and longer text ends in
   * an ellipsis. The size is in sp.
   */
  fun setTitleStyle(titleTextSize: Float = 16f, maxLines: Int = 2) {
    binding.titleText.textSize = titleTextSize
    binding.titleText.setLines(maxLines)
    binding.titleText.maxLines = maxLines
    binding.titleText.ellipsize = TextUtils.TruncateAt.END
  }

  /**
   * Shifts the title on screen only; its layout and computed margins stay the same.
   */
  fun setTitleTranslationX(translationX: Int) {
    binding.titleText.translationX = translationX.toFloat()
  }
}
