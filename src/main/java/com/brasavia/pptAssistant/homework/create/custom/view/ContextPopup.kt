/*
 * A popup that lists NestedPopBean entries in a vertical RecyclerView with dividers and is placed
 * centered above an anchor view. The constructor wires the caller's item click listener straight
 * into the PopupAdapter, so item handling stays with the caller. showAtAnchor measures the content
 * and then positions the window.
 */
package com.brasavia.pptAssistant.homework.create.custom.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.view.pop.PopItemDecoration
import com.brasavia.common.view.pop.PopupAdapter
import com.drabelia.mkbase.ext.ResourceExt
import app.popup.model.NestedPopBean
import res.DrawableRes
import app.res3.LayoutIds
import app.res3.ViewIds
import razerdp.basepopup.BasePopupWindow

class ContextPopup constructor(
  mContext: Context,
  mOnItemClickListener: BaseQuickAdapter.OnItemClickListener,
  mData: List<NestedPopBean>
) : BasePopupWindow(mContext) {
  private val data: List<NestedPopBean> = mData

  private val recyclerView: RecyclerView =
    findViewById<View>(ViewIds.popup_lv) as RecyclerView
  private val adapter: PopupAdapter = PopupAdapter(mData, false)

  init {
    recyclerView.layoutManager =
      LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
    recyclerView.adapter = adapter
    val divider =
      PopItemDecoration(mContext, DividerItemDecoration.VERTICAL)
    ResourceExt.getDrawable(DrawableRes.common_list_divider)?.let { divider.setDrawable(it) }
    // Only the gaps between entries get a divider, not the space after the last one.
    divider.setHideLastDivider(true)
    recyclerView.addItemDecoration(divider)
    adapter.onItemClickListener = mOnItemClickListener
    // Zero is a fully transparent color, so only the content layout's own background shows.
    setBackgroundColor(0)
  }

  fun showAtAnchor(v: View) {
    // The content is measured before the window is shown. For example, an anchor at x 100 with
    // width 80 and a popup 120 wide gives x = 100 + 40 − 60 = 80. y is the anchor's top minus the
    // popup height, so the popup's bottom meets the anchor.
    val offsetX: Int = DeviceUtils.measureWidth(contentView)
    val offsetY: Int = DeviceUtils.measureHeight(contentView)
    val location = IntArray(2)
    v.getLocationOnScreen(location)
    showPopupWindow(
      location[0] + v.width / 2 - offsetX / 2,
      location[1] - offsetY
    )
  }

  override fun onCreateContentView(): View {
    return createPopupById(LayoutIds.layout_context_popup)
  }
}
