/*
 * A mutable record describing a textbook by edition, publisher, book, volume, grade, subject,
 * phase, year, type and cover. Every field is a String defaulting to empty, except the numeric id.
 */
package com.brasavia.pptAssistant.homework.create.select.local.bean

class SpecialgSubjectModel {
    var id: Int = 0
    var editionCode: String = ""
    var gradeName: String = ""
    var bookCode: String = ""
    var publisherCode: String = ""
    var year: String = ""
    var editionName: String = ""
    var volumeCode: String = ""
    var type: String = ""
    var bookName: String = ""
    var cover: String = ""
    var publisherName: String = ""
    var volumeName: String = ""
    var gradeCode: String = ""
    var subjectCode: String = ""
    var subjectName: String = ""
    var phase: String = ""

}
