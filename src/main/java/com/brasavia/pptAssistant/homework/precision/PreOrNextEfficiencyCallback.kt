/*
 * Handles an efficiency-question lookup made while stepping backward or forward. Success updates
 * the submitted count and publishes the question without calling showQuestionDetail. Failure logs
 * and moves in the direction given by isNext.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.drabelia.mkbase.utils.LogUtils

class PreOrNextEfficiencyCallback(
    private val currentQue: HwCorrectExamQuesEntity,
    private val size: Int,
    private val fragment: PrecisionCorrectExamFragment,
    private val isNext: Boolean
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // Adds the whole student list at the current index rather than a filtered count. For
            // example, a size of 4 plus 6 students gives 10.
            currentQue.submitStudents = (size + fragment.viewModel.stuList(fragment.questionIndex).size)
            fragment.viewModel.curQuestion.value = currentQue
            LogUtils.i(
                "PrecisionCorrectExamFragment",
                "获取到新的效率题目"
            )
        } else {
            LogUtils.i(
                "PrecisionCorrectExamFragment",
                "没有获取到新的效率题目"
            )
            fragment.moveToPreOrNextQuestion(isNext)
        }
    }
}
