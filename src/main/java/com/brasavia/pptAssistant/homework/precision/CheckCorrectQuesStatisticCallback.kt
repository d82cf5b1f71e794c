/*
 * Decides what happens after a question's statistics arrive. If the result is null or
 * approvalCount is zero or less, it resets efficiencyUnCount, copies the submit and completion
 * counts when a result exists, updates the view model's question cache and refreshes the fragment.
 * Otherwise an efficient question goes to handleEfficiencyQuestion. Any other question either
 * reopens for the missing completions or shows the statistic result.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStatisticEntity
import com.drabelia.mkbase.utils.LogUtils

internal class CheckCorrectQuesStatisticCallback(
    private val currentQue:HwCorrectExamQuesEntity,
    private val fragment:PrecisionCorrectExamNewFragment
)
:Function1<HwCorrectExamStatisticEntity?, Unit>{
    override fun invoke(res: HwCorrectExamStatisticEntity?) {
        if (res == null || res.approvalCount <= 0) {
            LogUtils.i(
                "PrecisionCorrectExamNewFragment",
                "checkCorrectQuesStatistic id = ${currentQue.quesId}"
            )
            currentQue.efficiencyUnCount = 0
            // A null result keeps the question's earlier submit and completion counts, so only
            // efficiencyUnCount changes.
            if (res != null) {
                currentQue.submitStudents = res.submitStudents
                currentQue.completeStus = res.completeStus
            }
            fragment.getViewModel().updateQuesListCache(currentQue)
            fragment.refreshAfterSave()
        } else {
            // Only isEfficient equal to 1 takes this path; every other value uses the fixed
            // completion count below.
            if (currentQue.isEfficient == 1) {//效率模式继续做后续题目
                fragment.handleEfficiencyQuestion(currentQue)
            } else {
                if (currentQue.completeStus < currentQue.fixedCompleteCount) {//未达到固定完成数量，继续批阅
                    // For example, fixedCompleteCount 10 and completeStus 7 pass 3 to
                    // refreshQuestion.
                    val differences = currentQue.fixedCompleteCount - currentQue.completeStus
                    fragment.refreshQuestion(currentQue,differences)
                } else {
                    //结束批阅，跳出评定结果
                    fragment.handleStatisticResult(
                        res,
                        currentQue
                    )
                }
            }
        }
    }

}
