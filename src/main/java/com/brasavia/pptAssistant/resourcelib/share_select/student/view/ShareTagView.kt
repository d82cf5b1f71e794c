/*
 * Shows a three-column grid of tag options and highlights the items whose value equals selectType.
 * Tapping an item sets selectType, whose setter re-marks every item and redraws the grid, and then
 * reports the new value through typeChangeCallback. setData replaces the list and reapplies the
 * current selection, so selectType may be set either before or after the data arrives.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.student.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.Keep
import androidx.recyclerview.widget.GridLayoutManager
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.view.decoration.GridSpaceDecoration
import com.brasavia.pptAssistant.databinding.ViewResourceShareTagBinding
import com.drabelia.mkbase.ext.ResourceExt

class ShareTagView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {

  @Keep
  data class SingleTypeBean(val name: String, val value: String, var isSelect: Boolean = false)

  var typeChangeCallback: ((selectType: String) -> Unit)? = null

  private val binding = ViewResourceShareTagBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Every assignment refreshes the adapter, even one that repeats the current value; an empty or
   * unmatched value clears all highlights.
   */
  var selectType: String = ""
    set(value) {
      field = value
      refreshSelection()
    }

  private val adapter = AnswerTypeAdapter()
    .apply {
      setOnItemClickListener { _, _, position ->
        getItem(position)?.let {
          selectType = it.value
          // This runs after the setter has already updated the selection flags, so the callback
          // fires with the grid already marked.
          typeChangeCallback?.invoke(selectType)
        }
      }
    }

  init {
    orientation = VERTICAL
    gravity = Gravity.CENTER
    binding.rvType.adapter = adapter
    binding.rvType.layoutManager = GridLayoutManager(context, 3)
    binding.rvType.addItemDecoration(
      GridSpaceDecoration(
        ResourceExt.getDimen(DimenRes2.dp_13),
        0,
        0,
        0
      )
    )
  }

  private fun refreshSelection() {
    adapter.data.forEach {
      it.isSelect = it.value == selectType
    }
    adapter.notifyDataSetChanged()
  }

  fun setData(source: List<SingleTypeBean>) {
    adapter.replaceData(source)
    refreshSelection()
  }

  class AnswerTypeAdapter : BaseQuickAdapter<SingleTypeBean, BaseViewHolder>(LayoutIds.item_share_tag) {
    /**
     * Selected items get the main colour with white text; all other items get a fixed light
     * background with dark grey text.
     */
    override fun convert(help: BaseViewHolder, item: SingleTypeBean) {
      help.getView<SuperTextView>(ViewIds.stv_photo).run {
        this.setText(item.name)
        if (item.isSelect) {
          setSolid(ResourceExt.getColor(ColorRes2.myMainColor))
          this.setTextColor(ResourceExt.getColor(ColorRes2.text_white))
        } else {
          setSolid(ResourceExt.parseColor("#F0F4FA"))
          this.setTextColor(ResourceExt.parseColor("#545454"))
        }
      }
    }
  }
}
