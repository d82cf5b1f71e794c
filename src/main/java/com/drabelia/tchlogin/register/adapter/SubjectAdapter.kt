/*
 * Lists subjects as single-line text rows showing subject_name; it starts with no data.
 */
package com.drabelia.tchlogin.register.adapter

import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.tchlogin.register.model.SubjectEntity

class SubjectAdapter : BaseQuickAdapter<SubjectEntity, BaseViewHolder>(LayoutIds.item_simple_string) {
    override fun convert(helper: BaseViewHolder, item: SubjectEntity) {
        // Only the name is shown; subject_code and id are not bound to the row.
        helper.setText(ViewIds.tv_body, item.subject_name)
    }
}
