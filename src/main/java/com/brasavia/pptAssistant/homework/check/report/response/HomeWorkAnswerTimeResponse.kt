/*
 * Wraps a list of answer-time entries for a homework report, defaulting to empty.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkAnswerTimeEntity

class HomeWorkAnswerTimeResponse(
    var answerTime: List<HomeWorkAnswerTimeEntity> = emptyList()
)
