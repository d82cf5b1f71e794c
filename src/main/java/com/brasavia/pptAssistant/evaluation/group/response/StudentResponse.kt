/*
 * Wraps a list of StudentEntity records as a response's data payload.
 */
package com.brasavia.pptAssistant.evaluation.group.response

import com.brasavia.pptAssistant.evaluation.group.model.StudentEntity

class StudentResponse {
    var data: List<StudentEntity> = arrayListOf()
}
