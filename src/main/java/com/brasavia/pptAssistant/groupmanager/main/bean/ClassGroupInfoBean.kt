/*
 * Holds one class group's record. isInvalidGroup is true when isDelete is 1 or the group has no
 * students.
 */
package com.brasavia.pptAssistant.groupmanager.main.bean

class ClassGroupInfoBean(
    var groupName: String = "",
    var groupType: Int = 0,
    var id: String = "",
    var classId: String = "",
    var isDelete: Int = -1, //0 正常,1 删除
    var studentCount: Int = 0
) {
    fun isInvalidGroup(): Boolean = isDelete == 1 || studentCount <= 0
}
