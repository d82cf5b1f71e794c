/*
 * Groups an exam's marking tasks in workList. Unlike CloudExamModel, its time strings have no
 * empty fallback, and examId is an Int.
 */
package com.brasavia.pptAssistant.homework.exam.model

class ExamModel {

    var endtime: String = ""
    var examId: Int = 0
    var rowNum: Int = 0
    var sendtime: String = ""
    var subjectId: String = ""
    var subjectName: String = ""
    var title: String = ""
    var gradeId: String = ""
    var gradeName: String = ""
    var workList: List<CloudExamModel> = ArrayList()
    var leaderSubjectId: String = ""
}
