/*
 * Holds a send-target selection: class ids and names as sets, so repeated entries collapse, along
 * with the chosen groups and students, each tagged with its class and group id.
 */
package com.brasavia.pptAssistant.homework.create.send.bean

class SendObjectModelOld {
    var classIds: Set<String>
    var classNames: Set<String>
    var groupList: List<SendSelectGroupBean>
    var stuList: List<SendSelectStuBean>

    constructor(
        classIds: Set<String>,
        classNames: Set<String>,
        groupList: List<SendSelectGroupBean>,
        stuList: List<SendSelectStuBean>
    ) {
        this.classIds = classIds
        this.classNames = classNames
        this.groupList = groupList
        this.stuList = stuList
    }

    class SendSelectGroupBean(
        var classId: String,
        var groupId: String,
        var groupName: String
    )
    /**
     * Students carry classid and groupId, the same kinds of keys a group bean holds.
     */
    class SendSelectStuBean(
        var classid: String,
        var groupId: String,
        var id: String,
        var realname: String
    )
}
