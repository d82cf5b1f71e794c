/*
 * Holds one textbook record's fields, which default to empty strings, zero or false, so readers
 * need no null checks. The alias and edition getters return fixed default text when the stored
 * value is empty, so the list adapter always has something to show for them.
 */
package com.brasavia.pptAssistant.homework.create.select.school.textbook.bean

class SchoolTextbookListBean {
    var editionCode: String = ""
    var bookCode: String = ""
    var year: String = ""
    var bookIsbn: String = ""
    var cover: String = ""
    var schoolId: String = ""
    var publishername: String = ""
    var subjectName: String = ""
    var phase: String = ""
    var gradeName: String = ""
    var bookAlias: String = ""
        get() = if (field.isEmpty()) "校本练习册" else field
    var volumename: String = ""
    /**
     * Both volumename and volumeName exist, and the adapter appends each one when it is non-empty.
     */
    var volumeName: String = ""
    var editionName: String = ""
        get() = if (field.isEmpty()) "其他" else field
    var ebookId: String = ""
    var bookName: String = ""
    var createTime: String = ""
    var quesCount :Int = 0
    var isonshelf :Boolean = false
    var id :Int = 0
    var rowNum : Int = 0
    var bookId : Long = 0
    var subjectId : Int = 0
    var gradeCode :String = ""
    var volumecode :String = ""
    var subjectCode :String = ""
}
