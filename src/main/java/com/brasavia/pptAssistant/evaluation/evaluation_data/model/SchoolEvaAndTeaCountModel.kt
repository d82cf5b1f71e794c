package com.brasavia.pptAssistant.evaluation.evaluation_data.model

/**
 * Holds plain counters for last week, this week and the total, in two parallel groups prefixed eva
 * and tea.
 */
class SchoolEvaAndTeaCountModel{
    var evaLastWeekCount: Int = 0
    var evaThisWeekCount: Int = 0
    var evaTotalCount: Int = 0
    var teaLastWeekCount: Int = 0
    var teaThisWeekCount: Int = 0
    var teaTotalCount: Int = 0
}
