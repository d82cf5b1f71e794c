/*
 * Binds each SmartBookListBean to a teaching-assistant row showing createTime cut to its first 10
 * characters, a fixed book icon, and the book, grade, subject, volume and edition texts. It also
 * registers cl_teach_book for child clicks, so taps reach the adapter's item-child listener.
 */
package com.brasavia.pptAssistant.paperpen.latticebook

import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.brasavia.pptAssistant.paperpen.model.SmartBookListBean

/**
 * 智能助教
 */
class SmartTeachAssistantAdapter :
    BaseQuickAdapter<SmartBookListBean, BaseViewHolder>(LayoutIds.item_smart_teach_assistant) {
    override fun convert(helper: BaseViewHolder, item: SmartBookListBean) {
        // substring(0, 10) needs createTime to hold at least 10 characters, or binding the row
        // throws.
        helper.setText(ViewIds.tv_title_time, item.createTime.substring(0, 10))
            .setImageResource(ViewIds.iv_teach_book, DrawableIds.jiaofuben)
            .setText(ViewIds.tv_teach_book_subject, item.tbName)
            .setText(ViewIds.tv_teach_class, item.gradeName)
            .setText(ViewIds.tv_teach_subject, item.subjectName)
            .setText(ViewIds.tv_teach_bookType, item.volumeName)
            .setText(ViewIds.tv_teach_press, item.editionName)
            .addOnClickListener(ViewIds.cl_teach_book)
    }
}
