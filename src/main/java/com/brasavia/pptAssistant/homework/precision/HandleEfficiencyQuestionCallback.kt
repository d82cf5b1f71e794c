/*
 * Handles the result of fetching a new efficiency-mode question. On success it recomputes
 * submitStudents, publishes the question and binds it. On failure it falls back to
 * refreshAfterSave.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.drabelia.mkbase.utils.LogUtils
import kotlin.jvm.internal.Ref

internal class HandleEfficiencyQuestionCallback(
    private val currentQue: HwCorrectExamQuesEntity,
    private val size:Ref.IntRef,
    private val fragment: PrecisionCorrectExamNewFragment
)
:Function1<Boolean, Unit>{
    override fun invoke(res: Boolean) {
        if (res) {
            // Counts only students whose correctState is 0. For example, size 2 plus 3 such
            // students gives 5.
            currentQue.submitStudents = size.element+fragment
                .getViewModel().stuList(fragment.getLoadMode()).count { it.correctState == 0 }
            fragment.getViewModel().curQuestion.value = currentQue
            fragment.bindQuestion(currentQue)
            LogUtils.i("PrecisionCorrectExamNewFragment", "获取到新的效率题目")
        } else {
            LogUtils.i("PrecisionCorrectExamNewFragment", "没有获取到新的效率题目")
            fragment.refreshAfterSave()
        }
    }
}
