/*
 * Holds one marking task with its times, subject and many counters. The list adapter reads the
 * times, title, isOver and the two question counts. An empty time string is replaced on read by
 * the stored placeholder pattern, and completion is derived rather than stored.
 */
package com.brasavia.pptAssistant.homework.exam.model

class CloudExamModel {

    var breakStatus: Int = 0

    var remainStuQuesCount: Int = 0//当前阅卷老师剩余学生题数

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
    var subjectId: String = ""
    var subjectName: String = ""
    var teaProcess: String = ""
    var examId: String = ""
    var leaderSubject: String = ""
    var abCardSheetType: Int = 0
    var allStuQuesCount: Int = 0
    var rowNum: Int = 0
    var scanStuNum: Int = 0
    var assignType: Int = 0
    var showProblem: Boolean = false
    var problemPaperCount: Int = 0
    var effApprovalCount: Int = 0
    var pendingCompleteCount: Int = 0
    var markingType: Int = 0
    var isFillAuto: Int = 0
    var handleCompleteCount: Int = 0
    var errorNum: Int = 0
    var year: Int = 0
    var process: Double = 0.0
    var isOver: Int = 0
    var relateCardType: Int = 0
    var pendingArbitrationCount: Int = 0
    var arbitrationPaperCount: Int = 0
    var arbitrationCompleteCount: Int = 0
    var pendingCompleteCount1: Int = 0
    var createType: Int = 0

    /**
     * True whenever remainStuQuesCount is 0, including a task with no questions, where an
     * allStuQuesCount of 0 also hides the list button.
     */
    val isComplete: Boolean
        get() = remainStuQuesCount == 0
}
