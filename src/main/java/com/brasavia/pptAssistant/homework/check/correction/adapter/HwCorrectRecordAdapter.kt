/*
 * Lists exam records, showing each record's sort number and score in one fixed text color on
 * alternating row backgrounds. updateItem swaps in a new copy of a record, matched by student id,
 * and refreshes only that row.
 */
package com.brasavia.pptAssistant.homework.check.correction.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.ext.colorOf
import com.drabelia.mkbase.ext.parseColor

class HwCorrectRecordAdapter : BaseQuickAdapter<HwCorrectExamStuEntity, BaseViewHolder>(R.layout.item_home_exam_record) {
    override fun convert(helper: BaseViewHolder, item: HwCorrectExamStuEntity) {
        helper.setText(R.id.tv_stu_name, item.sort.toString()).setTextColor(R.id.tv_stu_name, colorOf(R.color.text_black_3))
            .setText(R.id.tv_stu_score, item.stuScores).setTextColor(R.id.tv_stu_score, colorOf(R.color.text_black_3))
        // Odd adapter positions get the gray background and even positions white, so the stripes
        // follow adapter position rather than data index.
        if ((helper.adapterPosition % 2) == 1) {
            helper.itemView.setBackgroundColor(parseColor("#F8F8F8"))
        } else {
            helper.itemView.setBackgroundColor(parseColor("#FFFFFF"))
        }
    }

    fun updateItem(item: HwCorrectExamStuEntity) {
        // The first record with the same stuId is replaced; an unknown id changes nothing.
        var position = this.data.indexOfFirst { it.stuId == item.stuId }
        if (position != -1) {
            if (item.isTopicGroup()) {
                var sumScore = 0.0
                item.quesList.forEach {
                    sumScore += it.stuScores.toDouble()
                }
                item.stuScores = sumScore.toString()
            }
            data[position] = item
            notifyItemChanged(position)
        }
    }
}
