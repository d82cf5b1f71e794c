/*
 * Holds one scheduled exam's details as mutable properties, with numeric fields starting at 0 and
 * text fields starting as empty strings rather than null.
 */
package com.brasavia.pptAssistant.homework.exam.model

class ScheduleExamModel {
    var examId = 0
    /**
     * isPublish and source are plain Ints, and nothing here limits which values they may hold.
     */
    var isPublish = 0
    var source = 0
    var year = 0
    var gradeName = ""
    var createUserId = ""
    var examName = ""
    var categoryCode = ""
    var examDateTime = ""
    var categoryName = ""
    var subjectId = ""
    var comprehensiveSubjectCardSet = ""
    var comprehensiveSubjectNames = ""
    var paperNo = ""
    var comprehensiveSubjectRealNames = ""
    var comprehensiveSubjectIds = ""
    var gradeCode = ""
    var subjectName = ""
    var leaderSubject = ""
}
