package com.brasavia.pptAssistant.groupmanager.member.bean

/**
 * Save payload for one group. sort sets its order among the groups.
 */
class ClassGroupSaveEntity(
        var id: String,//组id
        var groupName: String,//组名称
        var groupType:Int,//分组类型
        var studentList: List<GroupStudentSaveEntity>,//组内学生
        var sort: Int,//排序
)
