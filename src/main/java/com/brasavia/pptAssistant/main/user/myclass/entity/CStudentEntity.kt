/*
 * Selectable student row of item type 2, whose index key comes from pinyin_first.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.brasavia.pptAssistant.groupmanager.main.bean.ISelectableMulti

class CStudentEntity : MultiItemEntity, ISelectableMulti {
    override var isSelected = false
    var classid = ""
    var user_name = ""
    var pinyin_first = ""
    var id = ""
    var avatar = ""
    var realname = ""
    var schoolid = ""
    var class_name = ""

    /**
     * First character of pinyin_first, so "zhang" gives "z". An empty string gives "#".
     */
    val pinyin
        get() = pinyin_first.firstOrNull()?.toString() ?: "#"

    override fun getItemType(): Int {
        return 2
    }
}
