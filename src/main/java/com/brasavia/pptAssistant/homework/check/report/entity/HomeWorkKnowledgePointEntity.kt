/*
 * Holds one knowledge point's score figures; the empty flag, default false, is only stored.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 知识点解析
 */
class HomeWorkKnowledgePointEntity(var empty: Boolean = false) {
    var pointId = ""
    var pointName = ""
    var sort = ""
    var scoreRate = ""
    var personScoreRate = ""
    var scoreAverage = 0f
    var stuScores = 0f
    var quesScores = 0f
}
