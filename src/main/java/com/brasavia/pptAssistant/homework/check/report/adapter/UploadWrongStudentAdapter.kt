/*
 * Lists students by name, one text row for each QuestionItem in the list given at construction.
 */
package com.brasavia.pptAssistant.homework.check.report.adapter

import app.homework.answer.QuestionItem

import app.res3.LayoutIds
import app.res3.ViewIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UploadWrongStudentAdapter(data: MutableList<QuestionItem>) : BaseQuickAdapter<QuestionItem, BaseViewHolder>(LayoutIds.item_upload_wrong_student, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionItem) {
        // Only the item's name is bound here. No click handling or other state is set.
        helper.setText(ViewIds.stv_stu_name, item.name)
    }
}
