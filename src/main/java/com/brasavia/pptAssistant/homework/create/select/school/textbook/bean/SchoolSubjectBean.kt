/*
 * Holds one subject's code, name and id, plus a mutable selection flag.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook.bean

class SchoolSubjectBean {
    val subject_code: String = ""
    val subject_name: String = ""
    val id : Int = 0
    var isSelected :Boolean = false
}
