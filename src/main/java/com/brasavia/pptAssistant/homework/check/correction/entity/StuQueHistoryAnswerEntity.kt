/*
 * Holds one student's answer to one question in correction history: full and earned score as
 * strings, the typed answer, and two picture lists.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 批改记录中学生的答题情况
 */
class StuQueHistoryAnswerEntity {
    var stuId = ""
    var stuName = ""
    var queAnswerVO = QueAnswer()

    class QueAnswer {
        var queId = ""
        //批改列表
        var revisePicList = mutableListOf<RevisePic>()
        //答案列表
        var picList = mutableListOf<RevisePic>()
        var fullScore = ""
        var stuScore = ""
        var stuAns = ""

        // Shared shape for both picture lists, so answer pictures also carry rejection and time
        // counters.
        class RevisePic {
            var id = ""
            var source = ""
            var oldSource = ""
            var resType = 0
            var reviseNumber = 0//被驳回重做次数
            var totalTime = 0//总计多少分钟批改的
        }
    }
}
