package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.drabelia.mkbase.utils.LogUtils
import kotlin.jvm.internal.Ref

private class EfficiencyQuestionCallback(
    private val currentQue: HwCorrectExamQuesEntity,
    private val size: Ref.IntRef,
    private val fragment: PrecisionCorrectExamNewFragment
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        // A false result leaves the question and the view model unchanged.
        if (result) {
            // 统计未批改的学生数
            val additionalCount = fragment.obtainViewModel()
                .stuList(fragment.loadMode)
                .count { it.correctState == 0 }

            // Example: size 12 plus 3 students with correctState 0 gives submitStudents 15.
            currentQue.submitStudents = (size.element + additionalCount)
            fragment.obtainViewModel().curQuestion.value = currentQue

            fragment.onEfficiencyQuestionLoaded(currentQue)

            LogUtils.o("PrecisionCorrectExamNewFragment", "获取到新的效率题目")
        }
    }
}
