/*
 * A class row at level 0 and item type 0 in an expandable list whose sub-items are
 * NoticeReadStuModel rows; studentList and count are held alongside it.
 */
package com.brasavia.pptAssistant.interactive.notice.model

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class NoticeReadClassModel :
        AbstractExpandableItem<NoticeReadStuModel>(),
        MultiItemEntity {
    var className: String = ""
    var classId: String = ""
    var count: String = ""
    var studentList: List<NoticeReadStuModel> = arrayListOf()

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = 0
}
