/*
 * Wraps a list of StudentGroupBean records as a response's data payload.
 */
package com.brasavia.pptAssistant.evaluation.group.response

import com.brasavia.pptAssistant.evaluation.group.model.StudentGroupBean

class StudentGroupResponse {
    var data: List<StudentGroupBean> = arrayListOf()
}
