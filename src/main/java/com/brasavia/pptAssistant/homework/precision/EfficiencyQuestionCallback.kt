/*
 * Handles the result of looking for another efficiency question. On success it recomputes the
 * submitted count, publishes the question and shows its detail. On failure it logs and moves to
 * the next question.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.drabelia.mkbase.utils.LogUtils
import kotlin.jvm.internal.Ref

class EfficiencyQuestionCallback(
    private val currentQue: HwCorrectExamQuesEntity,
    private val baseSize: Ref.IntRef,
    private val fragment: PrecisionCorrectExamFragment
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            // The count is baseSize plus the students at the current index whose correctState is
            // 0. For example, a base of 5 with 3 such students gives 8.
            currentQue.submitStudents =
                (baseSize.element + fragment.viewModel.stuList(fragment.questionIndex).count {
                    it.correctState == 0
                })
            fragment.viewModel.curQuestion.value = currentQue
            fragment.showQuestionDetail(currentQue)
            LogUtils.i(
                "PrecisionCorrectExamFragment",
                "获取到新的效率题目"
            )
        } else {
            LogUtils.i(
                "PrecisionCorrectExamFragment",
                "没有获取到新的效率题目"
            )
            fragment.moveToNextQuestion()
        }
    }
}
