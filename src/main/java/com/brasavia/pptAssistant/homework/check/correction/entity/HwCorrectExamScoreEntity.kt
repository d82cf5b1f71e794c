/*
 * Pairs a float score with a count and a type label.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectExamScoreEntity {
    var score = 0.0f
    var count = 0
    var type: String = ""
}
