/*
 * Holds one quality-analysis record; every field is a required constructor parameter, with rate,
 * score and fullScore as Float.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class HomeWorkQualityAnalysisEntity(
    var id: String,
    var workId: String,
    var schoolId: String,
    var name: String,
    var rate: Float,
    var score: Float,
    var classId: String,
    var code: Int,
    var fullScore: Float,
    var dataCreated: String,
    var dateModified: String
)
