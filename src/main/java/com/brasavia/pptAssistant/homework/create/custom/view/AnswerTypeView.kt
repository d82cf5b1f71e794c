/*
 * Shows answer-type choices as a three-column grid of chips, and keeps the highlighted chip, the
 * tip text and the guide link in step with selectType. Callers fill the grid with showTypes, which
 * offers either one fixed type or all three. They then assign selectType, which runs refreshState
 * to update tipText, toggle guideText and re-mark the adapter's beans. A user tap changes the
 * selection only when canEdit is true, and it reports the new value through typeChangeCallback.
 * Taps on guideText go to guideClickCallback.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.LayoutHomeWorkCreateSetAnswerTypeBinding
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import res.ColorRes
import res.DimenRes
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds

/**
 * @describe 答案类型
 */
class AnswerTypeView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  /**
   * Passing this view as the parent places the inflated layout inside this LinearLayout, so the
   * binding's views become its children.
   */
  private val binding = LayoutHomeWorkCreateSetAnswerTypeBinding.inflate(LayoutInflater.from(context), this)
  private val adapter = AnswerTypeAdapter()

  /**
   * 选中的类型
   */
  var selectType: String = ""
    set(value) {
      // Every assignment, including the one from the tap handler, reruns refreshState. The initial
      // value in the declaration does not go through this setter.
      field = value
      refreshState()
    }

  /**
   * 是否可编辑
   */
  var canEdit: Boolean = false

  /**
   * 类型改变时的回调
   */
  var typeChangeCallback: ((String) -> Unit)? = null

  /**
   * 点击指导按钮时的回调
   */
  var guideClickCallback: (() -> Unit)? = null

  init {
    orientation = VERTICAL
    setupView()
  }

  /**
   * 显示类型
   */
  fun showTypes(type: String) {
    // Each call builds new beans with isSelect false, so a previously chosen type stays
    // unhighlighted until selectType is assigned again. For example, "202" offers a single chip
    // and hides changeTipText, while any unmatched type offers all three chips and shows the tip.
    when (type) {
      "201" -> {
        adapter.replaceData(listOf(AnswerTypeBean("答题卡", "201")))
        binding.changeTipText.setGone()
      }

      "202" -> {
        adapter.replaceData(listOf(AnswerTypeBean("作答拍照", "202")))
        binding.changeTipText.setGone()
      }

      "203" -> {
        adapter.replaceData(listOf(AnswerTypeBean("错题反馈", "203")))
        binding.changeTipText.setGone()
      }

      else -> {
        adapter.replaceData(
          listOf(
            AnswerTypeBean("答题卡", "201"),
            AnswerTypeBean("错题反馈", "203"),
            AnswerTypeBean("作答拍照", "202")
          )
        )
        binding.changeTipText.setVisible()
      }
    }
  }

  private fun refreshState() {
    // A value other than the three codes leaves tipText and guideText as they were, but the loop
    // below still clears every chip's highlight.
    when (selectType) {
      "201" -> {
        binding.tipText.text = ResourceExt.getString(ResourceStrings.home_work_set_answer_sheet_tip)
        binding.guideText.setGone()
      }

      "202" -> {
        binding.tipText.text = ResourceExt.getString(ResourceStrings.home_work_set_answer_photo_tip)
        binding.guideText.setVisible()
      }

      "203" -> {
        binding.tipText.text = ResourceExt.getString(ResourceStrings.home_work_set_answer_wrong_tip)
        binding.guideText.setVisible()
      }
    }
    // At most the bean whose value equals selectType is marked. The change is made in place on the
    // existing beans, so the whole list must be redrawn to show it.
    adapter.data.forEach { it.isSelect = it.value == selectType }
    adapter.notifyDataSetChanged()
  }

  private fun setupView() {
    // Taps are ignored while canEdit is false, which is its default, and also when the position
    // has no item.
    adapter.setOnItemClickListener { _, _, position ->
      if (!canEdit) {
        return@setOnItemClickListener
      }
      val bean = adapter.getItem(position) ?: return@setOnItemClickListener
      selectType = bean.value
      // This callback fires only for taps, not when a caller assigns selectType directly.
      typeChangeCallback?.invoke(selectType)
      refreshState()
    }
    binding.typeRecyclerView.adapter = adapter
    // Three columns fit the full list of three types on one row.
    binding.typeRecyclerView.layoutManager = GridLayoutManager(context, 3)
    binding.typeRecyclerView.addItemDecoration(
      GridSpaceDecoration().setHorizontalSpaceRes(DimenRes.dp_23).setVerticalSpaceRes(DimenRes.dp_16)
    )
    // 点击指导按钮
    binding.guideText.setOnClickListener {
      guideClickCallback?.invoke()
    }
  }

  /**
   * Keep stops code shrinking from stripping or renaming this bean. isSelect is mutable because
   * refreshState flips it on items that already exist.
   */
  @Keep
  data class AnswerTypeBean(val name: String, val value: String, var isSelect: Boolean = false)

  class AnswerTypeAdapter : BaseQuickAdapter<AnswerTypeBean, BaseViewHolder>(LayoutIds.item_home_work_create_set_answer_type) {
    /**
     * A selected chip gets the main-color fill with white text, and any other chip a white fill
     * with dark text. Every bind sets one of the two styles, so a recycled view never keeps a
     * stale look.
     */
    override fun convert(helper: BaseViewHolder, item: AnswerTypeBean) {
      val typeView = helper.getView<SuperTextView>(ViewIds.stv_photo)
      typeView.text = item.name
      if (item.isSelect) {
        typeView.setSolid(ResourceExt.getColor(ColorRes.myMainColor))
        typeView.setTextColor(ResourceExt.getColor(ColorRes.text_white))
      } else {
        typeView.setSolid(ResourceExt.getColor(ColorRes.text_white))
        typeView.setTextColor(ResourceExt.getColor(ColorRes.text_black_3))
      }
    }
  }
}
