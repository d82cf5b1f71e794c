/*
 * Lists districts as single-line text rows showing each area name; it starts with no data, so the
 * list is supplied after construction.
 */
package com.drabelia.tchlogin.register.adapter

import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.tchlogin.register.model.RegionalEntity

class DistrictAdapter : BaseQuickAdapter<RegionalEntity, BaseViewHolder>(LayoutIds.item_simple_string) {
    override fun convert(helper: BaseViewHolder, item: RegionalEntity) {
        helper.setText(ViewIds.tv_body, item.areaName)
    }
}
