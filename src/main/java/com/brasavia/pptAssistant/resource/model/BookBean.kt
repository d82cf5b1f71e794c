/*
 * Two plain mutable holders for textbook records: a school textbook entry and a per-user unit book
 * entry. Every field starts as an empty string or zero, so a field that is never filled reads as a
 * default value, never null.
 */
package com.brasavia.pptAssistant.resource.model

class BookBean {
    class SchoolBook {
        var isbind = 0
        var edition = ""
        var id = ""
        var name = ""
        var code = ""
        var grade = ""
        var cover = ""
        var gradeName = ""
        var subject = ""
        var phase = ""
        var subjectName = ""
        var editionName = ""
        var rowNum = 0
    }

    class UnitBook {
        var editionCode = ""
        var createTime = ""
        var subjectName = ""
        var bookName = ""
        var editionName = ""
        var bookCode = ""
        var id = ""
        var gradeCode = ""
        var gradeName = ""
        var subjectCode = ""
        var cover = ""
        var userId = ""
    }
}
