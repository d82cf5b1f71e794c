/*
 * Shows a list of strings in a horizontally centered popup and reports the tapped row to a
 * callback. The row look comes from shared companion settings: checkable, text size and padding.
 * The adapter reads these once, when each popup is built, so they must be applied before
 * construction, which create does. setData keeps its own copy of the items and gives the same data
 * to the adapter. A tap stores the position in the adapter, closes the popup and then calls the
 * callback with the item looked up in that copy.
 */
package com.brasavia.common.view.pop

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.R
import com.brasavia.common.view.MaxHeightRecyclerView
import com.drabelia.mkbase.ext.loadDrawable
import razerdp.basepopup.BasePopupWindow

class SimplePopupMenu<T : String> : BasePopupWindow {

    constructor(fragment: Fragment, onItemSelected: ((position: Int, item: T?) -> Unit)?) : super(fragment) {
        this.onItemSelected = onItemSelected
    }

    constructor(context: Context, onItemSelected: ((position: Int, item: T?) -> Unit)?) : super(context) {
        this.onItemSelected = onItemSelected
    }

    /**
     * Reads the companion settings at construction, so changing them later does not affect this
     * popup.
     */
    private val adapters = SimplePopupMenuAdapter(null, isCheckable, itemTextSize, itemPadding)

    init {
        findViewById<MaxHeightRecyclerView>(R.id.popup_lv).apply {
            layoutManager = LinearLayoutManager(this@SimplePopupMenu.context)
            adapter = adapters.apply {
                setOnItemClickListener { adapter, view, position ->
                    onItemClicked(adapter, view, position)
                }
            }

            addItemDecoration(PopItemDecoration(this@SimplePopupMenu.context, DividerItemDecoration.VERTICAL).apply {
                loadDrawable(R.drawable.common_list_divider)?.apply {
                    setDrawable(this)
                }
                showTopDivider(true)
            })
        }
        setAlignBackground(true)
        setBackgroundColor(Color.TRANSPARENT)
        setPopupGravity(Gravity.CENTER_HORIZONTAL)
    }

    /**
     * The constructor bodies run after this initializer, so their assignment replaces the null set
     * here.
     */
    private var onItemSelected: ((position: Int, item: T?) -> Unit)? = null

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The selection is stored before the callback runs, so getSelectedItem and
        // getSelectedPosition called inside the callback see the tapped row.
        selectPosition(position)
        dismiss()
        onItemSelected?.invoke(position, getSelectedItem())
    }

    fun selectPosition(position: Int) {
        adapters.selectedPosition = position
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.layout_popup_menu)

    companion object {
        fun create(
            context: Context,
            checkable: Boolean = false,
            textSize: Int = 0,
            padding: Int = 0,
            onItemSelected: ((position: Int, item: String?) -> Unit)?
        ): SimplePopupMenu<String> {
            // The adapter reads these settings while the popup is being constructed
            applyCheckable(checkable)
            applyItemTextSize(textSize)
            applyItemPadding(padding)
            return SimplePopupMenu(context, onItemSelected)
        }

        // These are shared by every instance and never reset, so the last applied values also hold
        // for popups built later through the constructors directly.
        private var isCheckable: Boolean = false
        private var itemTextSize: Int = 0
        private var itemPadding: Int = 0


        /**设置是否需要选中，默认 false*/
        fun applyCheckable(isCheckable: Boolean) {
            this.isCheckable = isCheckable
        }

        /**列表项文字大小，默认 0*/
        fun applyItemTextSize(textSize: Int) {
            this.itemTextSize = textSize
        }

        /**列表项间距，默认 0*/
        fun applyItemPadding(padding: Int) {
            this.itemPadding = padding
        }
    }

    fun getSelectedItem(): T? {
        val position = adapters.selectedPosition
        // Out-of-range positions give null: with three items, -1 or 3 return null, while 2 returns
        // the third item.
        return if (items.size > 0 && position >= 0 && position < items.size) items[position] else null
    }

    fun getSelectedPosition() = adapters.selectedPosition

    private var items = mutableListOf<T>()

    /**
     * selectedPos is not checked against data; an invalid value only makes getSelectedItem return
     * null.
     */
    fun setData(data: List<T>, selectedPos: Int) {
        items.clear()
        items.addAll(data)
        adapters.replaceData(data)
        adapters.selectedPosition = selectedPos
    }
}
