/*
 * Marks the held question effective by setting isEfficient to 1, publishes it as the view model's
 * current question, refreshes its state on the fragment, then clears the saving flag.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity

/**
 * 将当前题目标记为有效并刷新题目状态
 */
internal class ShowDialogEfficientAction(
    private val currentQue: HwCorrectExamQuesEntity,
    private val fragment: PrecisionCorrectExamNewFragment
) : Function0<Unit> {
    override fun invoke() {
        currentQue.isEfficient = 1
        fragment.obtainViewModel().curQuestion.value = currentQue
        fragment.refreshQuestionState(currentQue)
        fragment.setSaving(false)
    }

}
