/*
 * Binds each SmartBookListBean to a selectable book row that always shows the same book image,
 * with the item's name, grade and subject.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.paperpen.model.SmartBookListBean
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds

class SmartBookSelectAdapter :
    BaseQuickAdapter<SmartBookListBean, BaseViewHolder>(LayoutIds.item_smart_book_select) {
    override fun convert(helper: BaseViewHolder, item: SmartBookListBean) {
        helper
            .setImageResource(ViewIds.iv_book, DrawableIds.zhinengben)
            .setText(ViewIds.tv_book_subject, item.tbName)
            .setText(ViewIds.tv_select_class, item.gradeName)
            .setText(ViewIds.tv_select_subject, item.subjectName)
            .addOnClickListener(ViewIds.cl_select_book)
    }
}
