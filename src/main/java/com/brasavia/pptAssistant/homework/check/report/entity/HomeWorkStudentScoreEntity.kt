/*
 * Carries one student's score, rank and timing figures for a homework report, with scores kept as
 * strings.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class HomeWorkStudentScoreEntity {
    var correctType = 0
    var classRank = 0
    var totalRank = 0
    var totalLevel = ""
    var correctName = ""
    var correctState = 0
    var subScore = ""
    var totalScore = ""
    var avgScore = ""
    var statsId = ""
    var fullScore = ""
    var id = ""
    var objScore = ""
    var studentCount = 0

    //统计用时 秒
    var hwDuration = 0

    //平均作答用时
    var avgUserTime = 0

    /**
     * Divides totalScore by fullScore, so "45" over "60" gives 0.75; a zero or unparsable
     * fullScore, or an unparsable totalScore, gives 0.
     */
    fun getRightRate(): Float {
        val full = fullScore.toFloatOrNull() ?: 0f
        if (full == 0f) return 0f
        return totalScore.toFloatOrNull()?.div(full) ?: 0f
    }
}
