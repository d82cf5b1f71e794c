/*
 * Shows school search results, each row binding the school name and its comma-joined phase labels,
 * from the list given when the adapter is built.
 */
package com.drabelia.tchlogin.register.adapter

import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.tchlogin.register.model.SchoolEntity

class SchoolSearchAdapter(data: List<SchoolEntity>) :
    BaseQuickAdapter<SchoolEntity, BaseViewHolder>(LayoutIds.item_school_search, data) {

    override fun convert(helper: BaseViewHolder, item: SchoolEntity) {
        // getPhaseName rebuilds the label string on every bind.
        helper.setText(ViewIds.tv_school_name, item.name)
            .setText(ViewIds.tv_phase_name, item.getPhaseName())
    }
}
