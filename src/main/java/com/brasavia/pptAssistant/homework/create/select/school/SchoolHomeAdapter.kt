/*
 * Binds each school home menu entry to a list row by setting the row's text and icon from the
 * entry's name and drawable resource, using the data list passed in at construction.
 */
package com.brasavia.pptAssistant.homework.create.select.school

import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.homework.create.select.school.bean.SchoolPaperCreateMainBean

class SchoolHomeAdapter(data: ArrayList<SchoolPaperCreateMainBean>) :
    BaseQuickAdapter<SchoolPaperCreateMainBean, BaseViewHolder>(
        LayoutIds.item_home_work_school_question_create_main,
        data
    ) {
    override fun convert(helper: BaseViewHolder, item: SchoolPaperCreateMainBean) {
        // Each row shows only itemName and iconResId, so editing an entry's fields does not change
        // a bound row until the adapter rebinds it.
        helper.setText(ViewIds.tv_item, item.itemName)
            .setImageResource(ViewIds.iv_icon, item.iconResId)
    }
}
