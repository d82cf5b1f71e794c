/*
 * Mutable holder for resource labels by grade, subject, edition, book and catalog; the catalog
 * path arrays start empty rather than null.
 */
package com.brasavia.pptAssistant.resource.model

class PlatFormLabelModel {
    var resourcePackage = false
    var type = 0
    var gradeCode = ""
    var gradeName = ""
    var subjectCode = ""
    var subjectName = ""
    var editionCode = ""
    var editionName = ""
    var bookCode = ""
    var bookName = ""
    var catalogCode = ""
    var catalogName = ""
    var catalogPathCode = emptyArray<String>()
    var catalogPathName = emptyArray<String>()
}
