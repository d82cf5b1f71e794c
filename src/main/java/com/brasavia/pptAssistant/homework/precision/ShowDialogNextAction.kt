/*
 * Takes the same steps as ShowDialogJumpAction, but hands the question to
 * handleEfficiencyPreOrNextQuestion and passes isNext through. isEfficient is set before the value
 * reaches curQuestion.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity

internal class ShowDialogNextAction(
    private val currentQue: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamFragment,
    private val isNext: Boolean
) : () -> Unit {
    override fun invoke() {
        currentQue.isEfficient = 1
        fragment.viewModel.curQuestion.value = currentQue
        fragment.handleEfficiencyPreOrNextQuestion(currentQue, isNext)
        fragment.keyboardOpen = false
    }
}
