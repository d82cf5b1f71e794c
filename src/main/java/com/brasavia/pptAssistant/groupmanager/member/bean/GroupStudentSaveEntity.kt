/*
 * Holds one student's name, user id and sort value for saving.
 */
package com.brasavia.pptAssistant.groupmanager.member.bean

class GroupStudentSaveEntity(
        var realName: String,
        var userId :String,
        var sort:Int
)
