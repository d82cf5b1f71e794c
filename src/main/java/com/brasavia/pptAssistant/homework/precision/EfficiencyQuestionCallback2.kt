/*
 * Variant success handler that counts students with isCorrected false instead of correctState 0.
 * On failure it only clears the loading state.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import kotlin.jvm.internal.Ref

class EfficiencyQuestionCallback2(
    private val currentQue: HwCorrectExamQuesEntity,
    private val baseSize: Ref.IntRef,
    private val fragment: PrecisionCorrectExamFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            currentQue.submitStudents =
                (baseSize.element + fragment.viewModel.stuList(fragment.questionIndex).count {
                    !it.isCorrected
                })
            fragment.viewModel.curQuestion.value = currentQue
            fragment.showQuestionDetail(currentQue)
        }
        // Loading is cleared on both outcomes, so the indicator stops even when no question
        // arrives.
        fragment.setLoading(false)
    }
}
