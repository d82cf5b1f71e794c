/*
 * Copies fresh statistics onto a question, republishes it through the fragment's view model, and
 * then resets the pen. A null statistic leaves everything unchanged.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity

private class QuesSelectUpdateCallback(
    private val question: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamNewFragment
) : (HwCorrectExamStatisticEntity?) -> Unit {
    override fun invoke(data: HwCorrectExamStatisticEntity?) {
        data?.let {
            question.apply {
                completeStus = it.completeStus
                submitStudents = it.submitStudents
                // efficiencyUnCount is filled from approvalCount, not from a field of the same
                // name.
                efficiencyUnCount = it.approvalCount
            }
            // Updates the list cache first, then sets curQuestion to the same mutated object.
            fragment.obtainViewModel().updateQuesListCache(question)
            fragment.obtainViewModel().curQuestion.value = question
            fragment.resetPen()
        }
    }
}
