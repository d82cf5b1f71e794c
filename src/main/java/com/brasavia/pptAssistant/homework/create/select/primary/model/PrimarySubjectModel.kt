/*
 * Holds a primary subject's name, id and English name; showName prefixes the name once, at
 * construction.
 */
package com.brasavia.pptAssistant.homework.create.select.primary.model

class PrimarySubjectModel(var subjectName: String, var subjectId: String, var subjectEnglishName: String) {
    var showName = "小学$subjectName"
}
