/*
 * Teacher row whose string fields all default to empty, reported as multi-item type 3.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class CTeacherEntity(
    var userid: String = "",
    var user_name: String = "",
    var mobile: String = "",
    var subjectid: String = "",
    var subject_name: String = "",
    var realname: String = "",
    var avatar: String = "",
    var removeGradeSubjectName: String = ""
) : MultiItemEntity {
    /**
     * Fixed index key, so every teacher falls under the same key whatever the name.
     */
    val pinyin = "师"

    override fun getItemType(): Int {
        return 3
    }
}
