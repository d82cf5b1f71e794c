/*
 * Shows per-question analysis rows (number, type, knowledge point and difficulty) under a header
 * row, collapsed to the first two entries until it is expanded. The full list stays in details.
 * Both setDetails and setExpanded derive the visible rows from it through updateDetailData, which
 * inserts a header item flagged empty and passes the result to replaceData. convert then styles
 * each row as header or data according to that flag, and resets the style every time because
 * holders are reused.
 */
package com.brasavia.pptAssistant.homework.create.choose.adapter

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.choose.bean.AnalysisBean
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.dimenOf
import com.drabelia.mkbase.ext.parseColor
import app.res3.ColorRes2
import app.res3.DimenRes2
import app.res3.LayoutIds
import app.res3.ViewIds

class DetailAdapter : BaseQuickAdapter<AnalysisBean.Detail, BaseViewHolder>(LayoutIds.item_home_work_detail) {

    /**
     * The unclipped source list. It is kept so that toggling expansion can rebuild the visible
     * rows without the caller sending the data again.
     */
    private var details: List<AnalysisBean.Detail> = emptyList()
    private var expanded = false

    // 根据 expanded 状态截取数据，非空时在头部加入表头项
    private fun updateDetailData(expanded: Boolean, newData: List<AnalysisBean.Detail>) {
        // 最终交给列表的数据
        val updatedList: List<AnalysisBean.Detail>

        // 如果新数据非空，复制一份再加工
        if (newData.isNotEmpty()) {
            // With 5 details, the collapsed view gives the header plus items 0 and 1 (3 rows), and
            // the expanded view gives 6 rows. An empty input gives no rows at all, not even the
            // header. A bare subList is a view of the caller's list, so copying it keeps the
            // header insert from writing into that list.
            val headedList =
                if (expanded) { // 如果需要展开，使用完整数据
                    newData.toMutableList()
                } else { // 否则只取前两项
                    newData.subList(0, minOf(newData.size, 2)).toMutableList()
                }

            // 在头部加入表头项
            headedList.add(0, AnalysisBean.Detail(true))
            updatedList = headedList
        } else {
            // 如果新数据为空，直接使用
            updatedList = newData
        }

        // 替换原有数据
        replaceData(updatedList)
    }

    override fun convert(helper: BaseViewHolder, item: AnalysisBean.Detail) {
        // Only the header item built in updateDetailData carries this flag. Its labels are fixed
        // text, bold, at sp_15 in text_black_3.
        if (item.empty) {
            helper.convertView.setBackgroundColor(parseColor("#DBE0EC"))
            helper.setGone(ViewIds.tv_detail_top, true)
            val no = helper.getView<TextView>(ViewIds.tv_detail_no)
            no.text = "题号"
            no.setTextColor(colorOf(ColorRes2.text_black_3))
            no.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            no.setTypeface(null, Typeface.BOLD)

            val type = helper.getView<TextView>(ViewIds.tv_detail_type)
            type.text = "题型"
            type.setTextColor(colorOf(ColorRes2.text_black_3))
            type.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            type.setTypeface(null, Typeface.BOLD)

            val knowledge = helper.getView<TextView>(ViewIds.tv_detail_knowledge)
            knowledge.text = "知识点"
            knowledge.setTextColor(colorOf(ColorRes2.text_black_3))
            knowledge.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            knowledge.setTypeface(null, Typeface.BOLD)

            val difficult = helper.getView<TextView>(ViewIds.tv_detail_difficult)
            difficult.text = "难度"
            difficult.setTextColor(colorOf(ColorRes2.text_black_3))
            difficult.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            difficult.setTypeface(null, Typeface.BOLD)
        } else {
            // A recycled holder may have shown the header, so the row's own look is set again.
            helper.convertView.background = null
            // The top view is toggled the opposite way from the header branch, so a reused holder
            // does not keep the header's state.
            helper.setGone(ViewIds.tv_detail_top, false)
            for (id in intArrayOf(ViewIds.tv_detail_no, ViewIds.tv_detail_type, ViewIds.tv_detail_knowledge, ViewIds.tv_detail_difficult)) {
                val text = helper.getView<TextView>(id)
                text.setTextColor(colorOf(ColorRes2.text_black_6))
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_14))
                text.setTypeface(null, Typeface.NORMAL)
            }
            // titleNo is converted to text here. The other three fields are set as they are.
            helper.setText(ViewIds.tv_detail_no, item.titleNo.toString())
            helper.setText(ViewIds.tv_detail_type, item.typeName)
            helper.setText(ViewIds.tv_detail_knowledge, item.point)
            helper.setText(ViewIds.tv_detail_difficult, item.difficult)
        }
    }

    // 更新数据
    fun setDetails(value: List<AnalysisBean.Detail>) {
        details = value
        // The current expansion state is used, so new data that arrives while the table is
        // expanded is shown in full.
        updateDetailData(expanded, value)
    }

    // 设置展开状态
    fun setExpanded(input: Boolean) {
        // An unchanged state returns early, which avoids a replaceData call and a redraw.
        if (expanded != input) {
            expanded = input
            updateDetailData(input, details)
        }
    }

    // 获取展开状态
    fun getExpanded() = expanded

    companion object
}
