/*
 * Holds per-question scores for the report, or a blank filler cell when empty is true.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class HomeWorkWrongQuesEntity(
    /**
     * 是否为空，用于占位，凑整排
     */
    var empty: Boolean = false
) {
    var sort = ""
    var pointName = ""
    var scoreAverage = 0f//平均分
    var quesScores = 0f//题目分值
    var stuScores = 0f//得分
}
