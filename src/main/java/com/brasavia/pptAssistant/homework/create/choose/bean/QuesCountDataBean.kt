/*
 * Holds a use count, zero by default, beside four string identifiers that start blank.
 */
package com.brasavia.pptAssistant.homework.create.choose.bean

class QuesCountDataBean {
    var useCount: Int = 0
    var questionId: String = ""
    var schoolId: String = ""
    var teaId: String = ""
    var subjectId: String = ""

}
