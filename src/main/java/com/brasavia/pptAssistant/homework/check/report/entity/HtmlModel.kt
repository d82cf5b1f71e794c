/*
 * Immutable question text fields that SubjectQuesModel serializes to JSON.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class HtmlModel(
    val publish: Boolean,
    val stem: String,
    val Method: String,
    val Analyse: String,
    val points: List<String> = emptyList()
)
