/*
 * Binds schools in the same grouped layout as cities: the name, a pinyin-initial header once per
 * run of equal initials, and the school's phase labels, which this adapter always makes visible.
 */
package com.drabelia.tchlogin.register.adapter

import app.resources.LayoutIds
import app.resources.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabelia.tchlogin.register.model.SchoolEntity

class SchoolAdapter : BaseQuickAdapter<SchoolEntity, BaseViewHolder>(LayoutIds.item_city_select) {

    override fun convert(helper: BaseViewHolder, item: SchoolEntity) {
        // pinyinFirst is worked out from the name on first read, so the header check also works
        // when it was never set.
        helper.setText(ViewIds.tv_city_pinyin, item.pinyinFirst)
            .setText(ViewIds.tv_city_name, item.name)
            .setGone(
                ViewIds.tv_city_pinyin,
                (helper.adapterPosition == 0) || (item.pinyinFirst != data[helper.adapterPosition - 1].pinyinFirst)
            )
            .setVisible(ViewIds.tv_phase_name, true)
            .setText(ViewIds.tv_phase_name, item.getPhaseName())
    }
}
