/*
 * Holds a paper tag's id, name and code as mutable strings.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook.bean

class SchoolSuitPaperTagBean {
    var id: String = ""
    var name: String = ""
    var code: String = ""
}
