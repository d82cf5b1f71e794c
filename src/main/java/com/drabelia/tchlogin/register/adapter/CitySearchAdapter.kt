/*
 * Shows city search results as plain text rows, one area name per row, from the list passed in
 * when the adapter is built.
 */
package com.drabelia.tchlogin.register.adapter

import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.tchlogin.register.model.RegionalEntity

//城市检索adapter
class CitySearchAdapter(data: List<RegionalEntity>) :
    BaseQuickAdapter<RegionalEntity, BaseViewHolder>(LayoutIds.item_simple_string, data) {

    override fun convert(helper: BaseViewHolder, item: RegionalEntity) {
        // Search rows have no pinyin header, so only areaName is bound.
        helper.setText(ViewIds.tv_body, item.areaName)
    }
}
