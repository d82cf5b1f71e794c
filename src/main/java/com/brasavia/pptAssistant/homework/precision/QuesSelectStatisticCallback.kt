/*
 * Copies fetched statistics into the chosen question and refreshes the cached question list. It
 * then makes that question current and shows its detail.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity

class QuesSelectStatisticCallback(
    private val question: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamFragment
) : (HwCorrectExamStatisticEntity?) -> Unit {
    override fun invoke(statistic: HwCorrectExamStatisticEntity?) {
        // A null statistic leaves the question, the cache and the screen unchanged.
        statistic?.let {
            question.completeStus = it.completeStus
            question.submitStudents = it.submitStudents
            // efficiencyUnCount takes approvalCount unchanged.
            question.efficiencyUnCount = it.approvalCount
            fragment.viewModel.updateQuesListCache(question)
            fragment.viewModel.curQuestion.value = question
            fragment.showQuestionDetail(question)
        }
    }
}
