/*
 * A placeholder view for empty or failed states: it inflates a layout into itself, keeps
 * references to the tip text, tip image, optional retry button and optional content text found
 * there, and switches them between a default look (setTipText) and an error look (setErrorText,
 * setThrowable). The primary constructor picks the layout and both images from
 * ThemeColors.isTeaSystem(). The other constructors run it first and then override the text or the
 * layout, so setLayoutId can run twice per instance. Retry and error callbacks are only stored
 * here and run when a caller invokes performRetry or performError.
 */
package com.brasavia.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resource.ResourceIds
import app.config.ThemeColors
import com.coorchice.library.SuperTextView
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.throwableMessage

/**
 * 通用 empty/error 视图
 */
class CommonEmptyView : ConstraintLayout {

  /**
   * Receives this view so the callback can update it, for example by calling setTipText.
   */
  private var retryAction: ((CommonEmptyView) -> Unit)? = null
  private var errorAction: ((CommonEmptyView, Throwable) -> Unit)? = null

  @DrawableRes
  private var defaultImageRes = 0

  @DrawableRes
  private var errorImageRes = 0
  private var defaultTipText = ""
  /**
   * lateinit because only setLayoutId assigns them, so every layout passed there must contain
   * tipText and tipImageView.
   */
  private lateinit var tipImageView: ImageView
  private lateinit var tipText: TextView
  /**
   * Nullable so a layout without the button or content text still works; the setters skip them
   * through ?.let.
   */
  private var retryButton: SuperTextView? = null
  private var contentTextView: TextView? = null

  @JvmOverloads
  constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
      context, attrs, defStyle
  ) {
    // Computed before setLayoutId because the call below passes them as its image arguments, and
    // setLayoutId stores them back.
    defaultImageRes = if (ThemeColors.isTeaSystem()) {
      DrawableIds.common_default
    } else {
      DrawableIds.icon_no_data
    }
    errorImageRes = if (ThemeColors.isTeaSystem()) {
      DrawableIds.common_fail
    } else {
      DrawableIds.icon_no_data
    }
    setLayoutId(
        if (ThemeColors.isTeaSystem()) LayoutIds.layout_empty_view_teacher else LayoutIds.layout_empty_view_student,
        defaultImageRes,
        errorImageRes
    )
    defaultTipText = ""
  }

  /**
   * The primary constructor has already inflated the theme layout; the text also becomes the
   * fallback that setTipText() uses when called without text.
   */
  constructor(
      context: Context,
      text: String,
      visible: Boolean = true
  ) : this(context) {
    defaultTipText = text
    setTipText(text, visible)
  }

  /**
   *@param layoutId 视图样式
   */
  constructor(
      context: Context,
      @LayoutRes layoutId: Int,
      @DrawableRes defaultImage: Int,
      @DrawableRes errorImage: Int
  ) : this(context) {
    // Replaces the layout and both images that the primary constructor already set.
    setLayoutId(layoutId, defaultImage, errorImage)
  }

  private fun invokeErrorClick(
      action: (() -> Unit)?,
      view: View
  ) {
    action?.invoke()
  }

  private fun invokeTipClick(
      action: (() -> Unit)?,
      view: View
  ) {
    action?.invoke()
  }

  /**
   * Returns null when no retry action has been set.
   */
  fun performRetry(): Unit? = retryAction?.invoke(this)

  fun performError(t: Throwable): Unit? = errorAction?.invoke(this, t)

  fun setRetryAction(block: (CommonEmptyView) -> Unit): CommonEmptyView {
    retryAction = block
    return this
  }

  fun setErrorAction(block: (CommonEmptyView, Throwable) -> Unit): CommonEmptyView {
    errorAction = block
    return this
  }

  /**
   * Unlike setTipText, this leaves the image's visibility and the content text alone, so an image
   * hidden by setTipText(visible = false) stays hidden.
   */
  fun setErrorText(
      error: String,
      action: (() -> Unit)? = null
  ) {
    tipText.text = error
    tipImageView.setImageResource(errorImageRes)
    retryButton?.let { retryBtn ->
      retryBtn.setVisibilityState(action != null)
      retryBtn.setOnClickListener { invokeErrorClick(action, it) }
    }
  }

  fun setLayoutId(
      @LayoutRes layoutId: Int,
      @DrawableRes defaultImage: Int,
      @DrawableRes errorImage: Int
  ) {
    // Clears the previous layout so inflated views don't stack up and the findViewById calls below
    // return the new views.
    removeAllViews()
    LayoutInflater.from(context)
        .inflate(layoutId, this)
    tipText = findViewById(ResourceIds.tipText)
    tipImageView = findViewById(ResourceIds.tipImageView)
    retryButton = findViewById(ResourceIds.btn_retry)
    contentTextView = findViewById(ResourceIds.tvEmptyContent)
    defaultImageRes = defaultImage
    errorImageRes = errorImage
  }

  fun setTextAndImage(
      text: String,
      @DrawableRes imageRes: Int,
      width: Int? = null,
      height: Int? = null
  ) {
    tipText.text = text
    tipImageView.setImageResource(imageRes)
    // The size changes only when both width and height are given; one alone is ignored. The cast
    // requires ConstraintLayout params on the image.
    if (width != null && height != null) {
      tipImageView.layoutParams = tipImageView.layoutParams.apply {
        (this as LayoutParams).width = width
        this.height = height
      }
    }
  }

  fun setThrowable(error: Throwable) {
    setErrorText(error.throwableMessage)
  }

  /**
   * Calling setTipText() with no arguments restores defaultTipText and defaultImageRes. Empty
   * content text hides the content view, and a null buttonText keeps the button's current label.
   */
  fun setTipText(
      text: String = defaultTipText,
      visible: Boolean = true,
      buttonText: String? = null,
      contentText: String? = null,
      action: (() -> Unit)? = null
  ) {
    tipText.text = text
    tipImageView.setImageResource(defaultImageRes)
    tipImageView.setVisibilityState(visible)
    contentTextView?.let {
      it.setVisibilityState(!contentText.isNullOrEmpty())
      it.text = contentText
    }
    retryButton?.let { retryBtn ->
      retryBtn.setVisibilityState(action != null)
      retryBtn.text = buttonText ?: retryBtn.text
      retryBtn.setOnClickListener { invokeTipClick(action, it) }
    }
  }
}
