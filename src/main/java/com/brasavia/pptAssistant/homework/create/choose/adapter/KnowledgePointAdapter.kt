/*
 * Shows knowledge-point analysis rows (point, question numbers and score) under a header row,
 * limited to two entries until it is expanded. points holds the complete list given to setPoints.
 * Both setPoints and setExpanded rebuild the shown list from it through updateDetailData, which
 * puts a header item flagged empty at index 0 and calls replaceData. convert draws that item as
 * the bold header and draws every other item as a plain row.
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

class KnowledgePointAdapter : BaseQuickAdapter<AnalysisBean.KnowledgePoint, BaseViewHolder>(LayoutIds.item_home_work_point) {

    /**
     * The full list, kept apart from the adapter's clipped data so that expanding can restore the
     * hidden entries.
     */
    private var points: List<AnalysisBean.KnowledgePoint> = emptyList()
    private var expanded = false

    // 根据 expanded 状态截取数据，非空时在头部加入表头项
    private fun updateDetailData(expanded: Boolean, newData: List<AnalysisBean.KnowledgePoint>) {
        // 最终交给列表的数据
        val updatedList: List<AnalysisBean.KnowledgePoint>

        // 如果新数据非空，复制一份再加工
        if (newData.isNotEmpty()) {
            // With 3 points collapsed, the list is the header plus points 0 and 1. Expanded, it is
            // the header plus all 3. With 1 point, both states give the same 2 rows. Copying the
            // subList keeps the header insert out of the caller's list.
            val headedList =
                if (expanded) { // 如果需要展开，使用完整数据
                    newData.toMutableList()
                } else { // 否则只取前两项
                    newData.subList(0, minOf(newData.size, 2)).toMutableList()
                }

            // 在头部加入表头项
            headedList.add(0, AnalysisBean.KnowledgePoint(true))
            updatedList = headedList
        } else {
            // 如果新数据为空，直接使用
            updatedList = newData
        }

        // 替换原有数据
        replaceData(updatedList)
    }

    override fun convert(helper: BaseViewHolder, item: AnalysisBean.KnowledgePoint) {
        // This flag appears only on the item inserted by updateDetailData. Real points are drawn
        // in the other branch.
        if (item.empty) {
            helper.convertView.setBackgroundColor(parseColor("#DBE0EC"))
            helper.setGone(ViewIds.tv_point_top, true)
            val knowledge = helper.getView<TextView>(ViewIds.tv_point_knowledge)
            knowledge.text = "知识点"
            knowledge.setTextColor(colorOf(ColorRes2.text_black_3))
            knowledge.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            knowledge.setTypeface(null, Typeface.BOLD)

            val number = helper.getView<TextView>(ViewIds.tv_point_number)
            number.text = "题号"
            number.setTextColor(colorOf(ColorRes2.text_black_3))
            number.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            number.setTypeface(null, Typeface.BOLD)

            val score = helper.getView<TextView>(ViewIds.tv_point_score)
            score.text = "分值"
            score.setTextColor(colorOf(ColorRes2.text_black_3))
            score.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_15))
            score.setTypeface(null, Typeface.BOLD)
        } else {
            // A recycled holder may have shown the header, so the row's own look is set again.
            helper.convertView.background = null
            // This undoes the header's visibility setting on holders reused from the header row.
            helper.setGone(ViewIds.tv_point_top, false)
            for (id in intArrayOf(ViewIds.tv_point_knowledge, ViewIds.tv_point_number, ViewIds.tv_point_score)) {
                val text = helper.getView<TextView>(id)
                text.setTextColor(colorOf(ColorRes2.text_black_6))
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimenOf(DimenRes2.sp_14))
                text.setTypeface(null, Typeface.NORMAL)
            }
            helper.setText(ViewIds.tv_point_knowledge, item.point)
            // titleNo is set as it is, while score needs conversion to text.
            helper.setText(ViewIds.tv_point_number, item.titleNo)
            helper.setText(ViewIds.tv_point_score, item.score.toString())
        }
    }

    // 更新数据
    fun setPoints(value: List<AnalysisBean.KnowledgePoint>) {
        points = value
        // The current expansion state applies, so a new list keeps whatever collapsed or expanded
        // view the user chose.
        updateDetailData(expanded, value)
    }

    // 设置展开状态
    fun setExpanded(input: Boolean) {
        // A repeated call with the same state does nothing, so the data is not replaced.
        if (expanded != input) {
            expanded = input
            updateDetailData(input, points)
        }
    }

    // 获取展开状态
    fun getExpanded() = expanded

    companion object
}
