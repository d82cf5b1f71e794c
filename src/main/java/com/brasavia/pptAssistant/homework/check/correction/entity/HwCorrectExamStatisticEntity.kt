/*
 * Holds submission, completion and approval counters, each starting at zero.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectExamStatisticEntity {
    var submitStudents = 0
    var completeStus = 0
    var approvalCount = 0
}
