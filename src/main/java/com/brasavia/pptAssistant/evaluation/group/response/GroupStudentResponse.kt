/*
 * Holds the parsed payload of a grouping query: an image count and URL, the students with no group
 * in no_groups, and the groups themselves.
 */
package com.brasavia.pptAssistant.evaluation.group.response

import com.brasavia.pptAssistant.evaluation.group.model.GroupEntity
import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity

class GroupStudentResponse {
    lateinit var data: DataBean

    class DataBean {
        var imgCount: Int = 0
        var imgUrl: String = ""
        var no_groups: MutableList<StudentEntity> = arrayListOf()
        var groups: MutableList<GroupEntity> = arrayListOf()
    }
}
