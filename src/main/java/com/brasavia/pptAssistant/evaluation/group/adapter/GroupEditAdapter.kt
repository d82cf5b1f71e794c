/*
 * Shows students under section headers, where each header row shows the section's header text.
 * Each student row shows the student's name and a circular avatar, and makes the delete icon
 * visible. editMode is fixed when the adapter is constructed.
 */
package com.brasavia.pptAssistant.evaluation.group.adapter

import android.view.View
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.evaluation.group.section.StudentSection
import com.drabelia.mkbase.ext.loadCircle
import res.R

/**
 * 类的介绍:自由分组adapter
 */
class GroupEditAdapter(data: List<StudentSection>, private var editMode: Boolean) : BaseSectionQuickAdapter<StudentSection, BaseViewHolder>(R.layout.item_group_student_with_delete, R.layout.item_group_main_header, data) {

    override fun convert(helper: BaseViewHolder, item: StudentSection) {
        helper.setVisible(R.id.img_delete, true)
                .setText(R.id.tv_student_name, item.t.realname)
        val view = helper.getView<View>(R.id.img_student_icon)
        view.loadCircle(item.t.avatar)
        // Only the non-edit case sets a rotation: the delete icon is turned 45 degrees.
        if (!editMode) {
            helper.getView<View>(R.id.img_delete).rotation = 45f
        }

    }

    override fun convertHead(helper: BaseViewHolder, item: StudentSection) {
        helper.setText(R.id.tv_group_title, item.header)
    }
}
