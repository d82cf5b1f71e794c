/*
 * Binds RegionalEntity rows for city selection, each showing the area name under a pinyin-initial
 * header that appears once per run of equal initials, so the data must be sorted by initial.
 */
package com.drabelia.tchlogin.register.adapter

import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.tchlogin.register.model.RegionalEntity

class CityAdapter : BaseQuickAdapter<RegionalEntity, BaseViewHolder>(LayoutIds.item_city_select) {

    override fun convert(helper: BaseViewHolder, item: RegionalEntity) {
        // With initials A, A, B the header shows on rows 0 and 2; the position 0 check comes
        // first, so data[-1] is never read.
        helper.setText(ViewIds.tv_city_pinyin, item.pinyinFirst)
            .setText(ViewIds.tv_city_name, item.areaName)
            .setGone(
                ViewIds.tv_city_pinyin,
                (helper.adapterPosition == 0) || (item.pinyinFirst != data[helper.adapterPosition - 1].pinyinFirst)
            )
    }
}
