/*
 * Sets the question's isEfficient to 1 and publishes it as the current question. It then passes
 * the question and isNext to loadQuestionFor, and finally marks the fragment's dialog as no longer
 * showing.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity

private class ShowDialogCallback(
    private val currentQue: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val isNext: Boolean
) : () -> Unit {
    override fun invoke() {
        currentQue.isEfficient = 1
        fragment.obtainViewModel().curQuestion.value = currentQue
        fragment.loadQuestionFor(currentQue, isNext)
        fragment.setDialogShowing(false)
    }
}
