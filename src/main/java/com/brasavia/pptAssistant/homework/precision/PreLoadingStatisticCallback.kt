/*
 * Handles a loaded statistic for the current question. It logs the question's isEfficient value
 * only when the statistic exists and its approvalCount is above zero. Only when isEfficient also
 * equals 1 does it pass the question to the fragment's preLoadingHandleEfficiencyQuestion, so a
 * null or zero-approval statistic does nothing.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity
import com.drabelia.mkbase.utils.LogUtils

private class PreLoadingStatisticCallback(
    private val currentQue: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamNewFragment
) : (HwCorrectExamStatisticEntity?) -> Unit {
    override fun invoke(statistic: HwCorrectExamStatisticEntity?) {
        if (statistic != null && statistic.approvalCount > 0) {
            LogUtils.i(
                "PrecisionCorrectExamNewFragment",
                "preLoadingCheckCorrectQuesStatistic currentQue.isEfficient = ${currentQue.isEfficient}"
            )
            if (currentQue.isEfficient == 1) {
                fragment.preLoadingHandleEfficiencyQuestion(currentQue)
            }
        }
    }
}
