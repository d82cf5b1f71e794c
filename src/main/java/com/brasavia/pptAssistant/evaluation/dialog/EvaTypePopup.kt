/*
 * Shows a two-level picker in a popup: a first list of MetricsBean items and a second list holding
 * the children of the chosen first-level item. setData fills the first list, marks the preselected
 * ids and loads that item's children. Clicking a first-level item swaps the second list, and
 * clicking a second-level item reports the choice to the listener and dismisses the popup. Both
 * lists use one inner adapter, which highlights the row whose id matches its selected id.
 */
package com.brasavia.pptAssistant.evaluation.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.res3.ColorRes2
import app.res3.DrawableRes2
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.common.view.pop.PopItemDecoration
import com.brasavia.pptAssistant.evaluation.bean.MetricsBean
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.LogUtils
import razerdp.basepopup.BasePopupWindow

class EvaTypePopup(
    context: Context,
    private val listener: OnTypeSelectedListener?
) : BasePopupWindow(context) {

    interface OnTypeSelectedListener {
        fun onTypeSelected(metrics: MetricsBean, parentId: String?)
    }

    private lateinit var firstAdapter: TypePopupAdapter
    private lateinit var secondAdapter: TypePopupAdapter

    /**
     * selectedFirst must be set, by setData or a first-list click, before any second-list click,
     * because that handler dereferences it with !!.
     */
    private var selectedFirst: MetricsBean? = null
    private var selectedSecond: MetricsBean? = null

    private val firstData = mutableListOf<MetricsBean>()
    private val secondData = mutableListOf<MetricsBean>()

    override fun onCreateContentView(): View {
        return createPopupById(LayoutIds.layout_popup_type)
    }

    init {
        setup()
    }

    private fun setup() {
        val pop1 = findViewById(ViewIds.mhv_pop1) as RecyclerView
        val pop2 = findViewById(ViewIds.mhv_pop2) as RecyclerView

        pop1.layoutManager = LinearLayoutManager(context)
        pop2.layoutManager = LinearLayoutManager(context)

        firstAdapter = TypePopupAdapter(null, 1)
        secondAdapter = TypePopupAdapter(null, 2)

        pop1.adapter = firstAdapter
        pop2.adapter = secondAdapter

        // One decoration instance is shared by both lists, and setShowLastDivider adds a divider
        // after the final row as well.
        val itemDecoration = PopItemDecoration(context, LinearLayoutManager.VERTICAL)
        ResourceExt.getDrawable(DrawableRes2.common_list_divider)?.let { itemDecoration.setDrawable(it) }
        itemDecoration.setShowLastDivider(true)

        pop1.addItemDecoration(itemDecoration)
        pop2.addItemDecoration(itemDecoration)

        // 1列表点击
        firstAdapter.setOnItemClickListener { _, _, position ->
            val item = firstAdapter.getItem(position) ?: return@setOnItemClickListener
            selectedFirst = item
            firstAdapter.setSelectedId(item.id)

            // The second list is rebuilt from the clicked item's children, while selectedSecond
            // keeps whatever value it had before.
            secondData.clear()
            secondData.addAll(item.children)
            secondAdapter.replaceData(secondData)

            // 二级列表选中与一级相同Id的项
            secondAdapter.setSelectedId(item.id)
        }

        // 2列表点击
        secondAdapter.setOnItemClickListener { _, _, position ->
            val item = secondAdapter.getItem(position) ?: return@setOnItemClickListener
            selectedSecond = item
            secondAdapter.setSelectedId(item.id)
            // A child whose id equals the first-level id stands for the parent itself, so the
            // parent bean is reported; any other child is reported as is. The parent id goes out
            // as parentId in both cases.
            if (item.id == selectedFirst!!.id) {
                listener?.onTypeSelected(selectedFirst!!, selectedFirst!!.id)
            } else {
                listener?.onTypeSelected(item, selectedFirst!!.id)
            }
            dismiss()
        }

        setAlignBackground(true)
        // Color.BLACK is 0xFF000000, so ANDing with 0x33000000 leaves 0x33000000: black at alpha
        // 0x33, about 20% opacity.
        setBackgroundColor(Color.BLACK and 0x33000000)
    }

    /**
     * @param data  一级列表
     * @param selectId   一级列表元素Id
     * @param secondTypeId   二级元素Id
     */
    fun setData(data: List<MetricsBean>, selectId: String, secondTypeId: String) {
        LogUtils.i("replaceData", selectId, secondTypeId)
        firstData.clear()
        firstData.addAll(data)
        firstAdapter.replaceData(data)
        firstAdapter.setSelectedId(selectId)

        // If no item in data has selectId, selectedFirst keeps its previous value and the second
        // list is left as it was.
        for (item in data) {
            if (item.id == selectId) {
                selectedFirst = item
                secondAdapter.replaceData(item.children)
                secondAdapter.setSelectedId(secondTypeId)
                break
            }
        }
    }

    inner class TypePopupAdapter(
        data: List<MetricsBean>?,
        private val type: Int
    ) : BaseQuickAdapter<MetricsBean, BaseViewHolder>(LayoutIds.item_pop_type, data) {

        private var selectedId: String = ""

        override fun convert(helper: BaseViewHolder, item: MetricsBean) {
            val tv = helper.getView<TextView>(ViewIds.popup_tv)
            tv.text = item.title

            // 高亮逻辑
            if (item.id == selectedId) {
                tv.setTextColor(mContext.resources.getColor(ColorRes2.myMainColor))
            } else {
                tv.setTextColor(mContext.resources.getColor(ColorRes2.text_black_3))
            }
        }

        /**
         * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one
         * applied in one pass.
         */
        fun setSelectedId(id: String) {
            selectedId = id
            notifyDataSetChanged()
        }
    }
}
