/*
 * A two-option true/false selector whose options are restyled by updateState and relabeled by
 * setOptionLabels. A click on either option, when canEdit allows it, first restyles the view to
 * that option and then tells the JudgmentListener. A long click only notifies the listener and
 * leaves the styling alone. The view keeps no chosen value itself, so callers show a saved answer
 * by calling updateState.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brasavia.pptAssistant.databinding.ViewLayoutHomeWorkJudgmentBinding
import com.drabelia.mkbase.ext.ResourceExt
import res.ColorRes
import app.res3.ViewIds

class JudgmentView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), View.OnClickListener, View.OnLongClickListener {
  var listener: JudgmentListener? = null
  /**
   * This is true by default. When it is false, clicks and long clicks do nothing.
   */
  var canEdit = true

  enum class JudgeType {
    TRUE, FALSE, NONE
  }

  private val binding: ViewLayoutHomeWorkJudgmentBinding =
    ViewLayoutHomeWorkJudgmentBinding.inflate(LayoutInflater.from(context), this)

  init {
    orientation = HORIZONTAL
    binding.trueOption.setOnClickListener(this)
    binding.trueOption.setOnLongClickListener(this)
    binding.falseOption.setOnClickListener(this)
    binding.falseOption.setOnLongClickListener(this)
  }

  /**
   * The chosen option gets the main-color fill, white text and a matching stroke, while the other
   * gets a white fill, darker text and a gray stroke. NONE gives both options the unselected
   * style. The listener is not called here, so callers can restore an answer without triggering
   * callbacks.
   */
  fun updateState(judgeType: JudgeType) {
    when (judgeType) {
      JudgeType.TRUE -> {
        binding.trueOption.setSolid(ResourceExt.getColor(ColorRes.myMainColor))
        binding.trueOption.setTextColor(ResourceExt.getColor(ColorRes.text_white))
        binding.trueOption.setStrokeColor(ResourceExt.getColor(ColorRes.myMainColor))
        binding.falseOption.setSolid(ResourceExt.getColor(ColorRes.text_white))
        binding.falseOption.setTextColor(ResourceExt.getColor(ColorRes.text_black_6))
        binding.falseOption.setStrokeColor(ResourceExt.getColor(ColorRes.text_gray))
      }

      JudgeType.FALSE -> {
        binding.falseOption.setSolid(ResourceExt.getColor(ColorRes.myMainColor))
        binding.falseOption.setTextColor(ResourceExt.getColor(ColorRes.text_white))
        binding.falseOption.setStrokeColor(ResourceExt.getColor(ColorRes.myMainColor))
        binding.trueOption.setSolid(ResourceExt.getColor(ColorRes.text_white))
        binding.trueOption.setTextColor(ResourceExt.getColor(ColorRes.text_black_6))
        binding.trueOption.setStrokeColor(ResourceExt.getColor(ColorRes.text_gray))
      }

      JudgeType.NONE -> {
        binding.trueOption.setSolid(ResourceExt.getColor(ColorRes.text_white))
        binding.trueOption.setTextColor(ResourceExt.getColor(ColorRes.text_black_6))
        binding.trueOption.setStrokeColor(ResourceExt.getColor(ColorRes.text_gray))
        binding.falseOption.setSolid(ResourceExt.getColor(ColorRes.text_white))
        binding.falseOption.setTextColor(ResourceExt.getColor(ColorRes.text_black_6))
        binding.falseOption.setStrokeColor(ResourceExt.getColor(ColorRes.text_gray))
      }
    }
  }

  /** 设置选项类型 */
  fun setOptionLabels(conformType: Int) {
    // Codes 1 to 4 pick fixed label pairs; for example, 2 gives T and F. Any other value,
    // including 0, falls back to the default pair.
    when (conformType) {
      1 -> {
        binding.trueOption.text = "√"
        binding.falseOption.text = "X"
      }

      2 -> {
        binding.trueOption.text = "T"
        binding.falseOption.text = "F"
      }

      3 -> {
        binding.trueOption.text = "是"
        binding.falseOption.text = "否"
      }

      4 -> {
        binding.trueOption.text = "A"
        binding.falseOption.text = "B"
      }

      else -> {
        binding.trueOption.text = "正确"
        binding.falseOption.text = "错误"
      }
    }
  }

  /**
   * The styling is updated before the listener runs, so a listener that calls updateState itself
   * overrides this choice.
   */
  override fun onClick(v: View) {
    if (!canEdit) {
      return
    }
    // The options are told apart by view id, and a view with any other id is ignored.
    if (v.id == ViewIds.stv_option_true) {
      updateState(JudgeType.TRUE)
      listener?.onTrueClick()
    } else if (v.id == ViewIds.stv_option_false) {
      updateState(JudgeType.FALSE)
      listener?.onFalseClick()
    }
  }

  /**
   * Returning true, even when editing is off, consumes the long press so Android does not also
   * deliver a click for it.
   */
  override fun onLongClick(v: View): Boolean {
    if (!canEdit) {
      return true
    }
    if (v.id == ViewIds.stv_option_true) {
      listener?.onTrueLongClick()
    } else if (v.id == ViewIds.stv_option_false) {
      listener?.onFalseLongClick()
    }
    return true
  }

  /**
   * Click callbacks arrive after the view has already restyled itself, while long-click callbacks
   * come with no style change.
   */
  interface JudgmentListener {
    fun onTrueLongClick()
    fun onFalseLongClick()
    fun onFalseClick()
    fun onTrueClick()
  }
}
