/*
 * Binds a sectioned class list. Header rows show the section title. Body rows show the wrapped
 * class's full name and its student count followed by "人".
 */
package com.brasavia.pptAssistant.main.user.myclass.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.main.user.myclass.entity.SectionClassModel

class ClassListAdapter(data: MutableList<SectionClassModel>) : BaseSectionQuickAdapter<SectionClassModel, BaseViewHolder>(LayoutIds.item_class_body, LayoutIds.item_class_header, data) {
    override fun convert(helper: BaseViewHolder, item: SectionClassModel) {
        helper.setText(ViewIds.tv_class_name, item.t.fullName)
                .setText(ViewIds.tv_student_number, String.format("%s人", item.t.student_count))
    }

    override fun convertHead(helper: BaseViewHolder, item: SectionClassModel) {
        helper.setText(ViewIds.tv_class_title, item.header)
    }
}
