/*
 * Handles the result of fetching an efficiency-mode question while moving to the previous or next
 * one. On success it sets submitStudents to the given size plus the length of the current student
 * list, then publishes the question as curQuestion. On failure it logs and sets the record
 * visibility according to the direction.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.drabelia.mkbase.utils.LogUtils

internal class HandleEfficiencyPreOrNextQuestionCallback(
    private val currentQue:HwCorrectExamQuesEntity,
    private val size: Int,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val isNext: Boolean
):Function1<Boolean, Unit>{
    override fun invoke(res: Boolean) {
        if (res){
            // For example, size 3 and 5 listed students give submitStudents 8.
            currentQue.submitStudents = size+fragment.getViewModel()
                .stuList(fragment.getLoadMode()).size
            fragment.getViewModel().curQuestion.value = currentQue
            LogUtils.i("PrecisionCorrectExamNewFragment","获取到新的效率题目")

        }else{
            LogUtils.i("PrecisionCorrectExamNewFragment","没有获取到新的效率题目")

            // Visibility is true when moving to the next question and false when moving to the
            // previous one.
            if (isNext) {
                fragment.applyRecordVisibility(true)
            } else {
                fragment.applyRecordVisibility(false)
            }
        }
    }
}
