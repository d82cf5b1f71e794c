/*
 * Binds each scheduled exam to a list row: fixed type and action labels, plus the exam's name,
 * subjects and time.
 */
package com.brasavia.pptAssistant.homework.precision.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.exam.model.ScheduleExamModel

class ExamScheduleListAdapter :
    BaseQuickAdapter<ScheduleExamModel, BaseViewHolder>(R.layout.item_exam_schedule_list) {

    override fun convert(helper: BaseViewHolder, item: ScheduleExamModel) {
        helper.apply {
            setText(R.id.tv_exam_type, "网阅")
            setText(R.id.tv_exam_title, item.examName)
            // Commas between subject names become spaces, for example "A,B" shows as "A B".
            setText(R.id.tv_exam_subject, item.subjectName.replace(",", " "))
            setText(R.id.tv_exam_time, item.examDateTime)
            setText(R.id.tv_process, "阅卷监控")
            // All five texts report child clicks, so the host can react to a tap on any part of
            // the row.
            addOnClickListener(
                R.id.tv_exam_type,
                R.id.tv_exam_title,
                R.id.tv_exam_subject,
                R.id.tv_exam_time,
                R.id.tv_process
            )
        }
    }
}
