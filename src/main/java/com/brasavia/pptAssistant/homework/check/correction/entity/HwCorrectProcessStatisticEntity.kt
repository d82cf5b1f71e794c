/*
 * Carries average-score and overall figures for a correction together with a per-question list.
 * Values default to zero, except assignType, which defaults to 2.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectProcessStatisticEntity {
    var averageScore = 0f
    var overall = 0f
    var quesAverageScore = 0f

    var list: List<QuestionStatistic> = ArrayList()

    data class QuestionStatistic(
        var quesId: String = "",
        var quesName: String = "",
        var quesAverageScore: Float = 0f,
        var assignType: Int = 2,
        var averageScore: Float = 0f,
        var overall: Float = 0f,
    )
}
