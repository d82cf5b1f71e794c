/*
 * Decides what follows once statistics for the current question arrive. When nothing is left to
 * approve, it records the counts and advances to the next question. Otherwise it sends efficiency
 * questions and ordinary ones to different fragment handlers.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity

class CorrectQuesStatisticCallback(
    private val currentQue: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamFragment
) : (HwCorrectExamStatisticEntity?) -> Unit {
    override fun invoke(data: HwCorrectExamStatisticEntity?) {
        // A null result is treated like a zero count, so approvalCount 0 or -1 also advances.
        if (data == null || data.approvalCount <= 0) {
            // 当前题目全部批阅完成或无待批阅
            currentQue.efficiencyUnCount = 0
            if (data != null) {
                currentQue.submitStudents = data.submitStudents
                currentQue.completeStus = data.completeStus
            }
            fragment.viewModel.updateQuesListCache(currentQue)
            fragment.moveToNextQuestion()
        } else {
            // With isEfficient equal to 1, the efficiency handler runs and the received data is
            // not used.
            if (currentQue.isEfficient == 1) {
                // 效率题
                fragment.handleEfficiencyQuestion(currentQue)
            } else {
                fragment.handleStatistic(data, currentQue)
            }
        }
    }
}
