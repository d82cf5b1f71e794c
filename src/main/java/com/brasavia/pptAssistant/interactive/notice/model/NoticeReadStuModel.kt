/*
 * A student's read record for a notice, shown as item type 1 beside class rows of type 0.
 */
package com.brasavia.pptAssistant.interactive.notice.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.utils.PinyinInitialUtil

class NoticeReadStuModel : MultiItemEntity {
    var state: Int = 0
    var classId: String = ""
    var stuId: String = ""
    var schoolId: String = ""
    var readTime: String = ""
    var className: String = ""
    var avatar: String = ""
    var stuName: String = ""
    var noticeId: String = ""
    /**
     * Derived from stuName on first access and then cached, so later stuName changes are not
     * reflected.
     */
    val pinyin: String by lazy {
        PinyinInitialUtil.toPinyinInitials(stuName)
    }

    override fun getItemType(): Int = 1
}
