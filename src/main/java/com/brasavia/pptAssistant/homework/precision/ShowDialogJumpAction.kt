/*
 * Marks the current question efficient and publishes it to the view model's curQuestion. It then
 * lets the fragment handle it as a jump and clears keyboardOpen.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity

internal class ShowDialogJumpAction(
    private val currentQue: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamFragment
) : () -> Unit {
    override fun invoke() {
        currentQue.isEfficient = 1
        fragment.viewModel.curQuestion.value = currentQue
        fragment.handleEfficiencyQuestion(currentQue)
        fragment.keyboardOpen = false
    }
}
