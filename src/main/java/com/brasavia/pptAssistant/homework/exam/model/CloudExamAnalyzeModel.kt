/*
 * Holds one analysis entry. An empty endtime or sendtime is replaced on read by the placeholder
 * pattern, which is stored, so the adapter's substrings get at least 19 characters.
 */
package com.brasavia.pptAssistant.homework.exam.model

class CloudExamAnalyzeModel {

    var endtime: String = ""
        get() {
            if (field.isEmpty()) field = "yyyy-MM-dd HH:mm:ss"
            return field
        }
    var id: String = ""
    var sendtime: String = ""
        get() {
            if (field.isEmpty()) field = "yyyy-MM-dd HH:mm:ss"
            return field
        }
    var title: String = ""
    var classnames: String = ""
    var workId: String = ""
    var rowNum: Int = 0
    var submitcount : Int = 0
}
