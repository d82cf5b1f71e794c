/*
 * Handles whether more efficiency-mode work was fetched. On success it sets submitStudents to the
 * shared size plus the listed students not yet corrected, publishes the question and binds it to
 * the view. Whatever the result, it then hides the keyboard and calls setSubmitting(false).
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.drabelia.mkbase.utils.LogUtils
import kotlin.jvm.internal.Ref

internal class HandleEfficiencyQuestion2Callback(
    private val currentQue:HwCorrectExamQuesEntity,
    private val size: Ref.IntRef,
    private val fragment: PrecisionCorrectExamNewFragment)
    :Function1<Boolean, Unit>
{
    override fun invoke(res: Boolean) {
        if (res) {
            LogUtils.i(
                "PrecisionCorrectExamNewFragment",
                "handleEfficiencyQuestion2 获取更多 继续批阅3"
            )
            // For example, size 4 and 6 listed students, 2 of them corrected, give submitStudents
            // 8.
            currentQue.submitStudents = size.element+fragment
                .getViewModel().stuList(fragment.getLoadMode()).count { !it.isCorrected }
            fragment.getViewModel().curQuestion.value = currentQue
            fragment.bindQuestion(currentQue)
        }
        LogUtils.i("PrecisionCorrectExamNewFragment", "handleEfficiencyQuestion2 获取更多 继续批阅4")
        // This runs on both paths, so a failed fetch still hides the keyboard and ends the
        // submitting state.
        fragment.setKeyBoardVisible(false)
        fragment.setSubmitting(false)
    }

}
