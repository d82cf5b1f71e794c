/*
 * Shows a list of PopBeanProvider items in a popup aligned to the end side of its anchor, over a
 * translucent dark background, with the list capped at 80% of the screen height. The adapter gets
 * the bean that each item creates. The original items are kept in a separate list, so the
 * selection callback and getSelectedItem return those items, not the beans. A tap stores the
 * position, dismisses the popup and then calls the callback.
 */
package com.brasavia.common.view.pop

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.R
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.view.MaxHeightRecyclerView
import com.drabelia.mkbase.ext.loadDrawable
import app.popup.model.PopBeanProvider
import razerdp.basepopup.BasePopupWindow

/**
 * 右上角弹窗（新版本）
 */
class TopRightPopupNew<T : PopBeanProvider>(fragment: Fragment, private var onItemSelected: ((position: Int, item: T?) -> Unit)?) : BasePopupWindow(fragment) {
    private val adapter = PopupAdapter(null, false)

    init {
        findViewById<MaxHeightRecyclerView>(R.id.popup_lv).run {
            layoutManager = LinearLayoutManager(this@TopRightPopupNew.context)
            // The qualifier is needed because inside run the bare name means the RecyclerView's
            // own adapter property.
            adapter = this@TopRightPopupNew.adapter.also {
                it.setOnItemClickListener { adapter, view, position ->
                    onItemClicked(adapter, view, position)
                }
            }
            addItemDecoration(PopItemDecoration(this@TopRightPopupNew.context, DividerItemDecoration.VERTICAL).apply {
                loadDrawable(R.drawable.common_list_divider)?.apply {
                    setDrawable(this)
                }
                showTopDivider(true)
            })

        }

        setAlignBackground(true)
        findViewById<MaxHeightRecyclerView>(R.id.popup_lv).run {
            // For example, a screen height of 2000 px caps the list at 1600 px.
            setMaxHeight((ScreenConfig.screenHeight * 0.8).toInt())
        }
        setBackgroundColor(0x33000000)
        setPopupGravity(BasePopupWindow.GravityMode.ALIGN_TO_ANCHOR_SIDE, Gravity.END) //右对齐
    }

    private var items = mutableListOf<T>()
    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectPosition(position)
        dismiss()
        onItemSelected?.invoke(position, getSelectedItem())
    }

    fun getSelectedItem(): T? {
        val position = adapter.selectedPosition
        // Returns null for -1 or for any position past the end of items.
        return if (position >= 0 && position < items.size) items[position] else null
    }

    fun setData(data: List<T>, selectedPos: Int) {
        items.clear()
        items.addAll(data)
        // The beans keep the same order as items, so a tapped adapter position indexes items
        // directly.
        adapter.replaceData(data.map {
            it.createPopBean()
        })
        adapter.selectedPosition = selectedPos
    }

    fun selectPosition(position: Int) {
        adapter.selectedPosition = position
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.layout_popup_right)
}
