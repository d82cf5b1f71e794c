/*
 * A mutable record for one chapter or catalogue entry: its ids, names and a question count, each
 * with an empty or zero default.
 */
package com.brasavia.pptAssistant.homework.create.select.local.bean

class ChapterModel {
    var id: Int = 0
    var phaseId: Int = 0
    var areaId: String = ""
    var catalogId: String = ""
    var catalogName: String = ""
    var quesCount: String = ""
    var schoolId: String = ""
    var subjectId: String = ""
    var subjectName: String = ""
}
