/*
 * Handles the student returned after a submit. An empty result ends the question by finishing or
 * refreshing it. A real student becomes the current one and may trigger a preload of more students
 * when the list is nearly used up. The question is read through a shared Ref, so the callback sees
 * the element as it is at call time. Every path ends by clearing the fragment's submit busy flag,
 * so a new branch that skips setSubmitBusy(false) would leave submitting blocked.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.isNullOrEmpty
import com.drabelia.mkbase.utils.LogUtils
import com.rxjava.rxlife.life
import kotlin.jvm.internal.Ref

internal class SubmitStudentCallback (
    private val currentQue: Ref.ObjectRef<HwCorrectExamQuesEntity>,
    private val fragment: PrecisionCorrectExamNewFragment
) : Function1<HwCorrectExamStuEntity?, Unit> {

    override fun invoke(entity: HwCorrectExamStuEntity?) {
        // An empty result means no student is left. Type 2 and type 5 questions in load mode 1,
        // with half mode off and nothing already loaded, are finished; in any other case the view
        // is only refreshed.
        if (entity.isNullOrEmpty()) {
            if (currentQue.element!!.assignType == 2 && fragment.getLoadMode() == 1 && !fragment.isHalfModeOf()
                && !fragment.isAlreadyLoadedOf()
            ) {
                fragment.finishQuestionType2(currentQue.element!!)
            } else if (currentQue.element!!.assignType == 5 && fragment.getLoadMode() == 1 && !fragment.isHalfModeOf() && !fragment.isAlreadyLoadedOf()) {
                fragment.finishQuestionType5(currentQue.element!!)
            } else {
                fragment.refreshAfterSave()
            }
            fragment.setSubmitBusy(false)
        } else {
            // curStudent is set only when equalsKey fails, so the same student is not published
            // again.
            if (!entity!!.equalsKey(fragment.obtainViewModel().curStudent.value)) {
                fragment.obtainViewModel().curStudent.value = entity
            }
            val mutableList = fragment.obtainViewModel().stuList(fragment.getLoadMode())
            val index1 = mutableList.indexOfFirst {
                it.signatureKey() == entity.signatureKey()
            }
            // index counts the students from this one to the end of the list. For a list of 20
            // with this student at position 18, index is 2, so a preload starts. When the student
            // is not found, index1 is -1 and the check below skips the preload.
            val index = mutableList.size - index1 //剩余
            LogUtils.info("PrecisionCorrectExamNewFragment", "preLoadingCorrectStuList 预加载index = $index")
            if (index1 != -1 && index <= 2) {
                // For a type 2 question that is not effective, the preload is limited by the
                // remaining fixed count. With fixedCompleteCount 12 and completeStus 5 the
                // remainder is 7, and with index 2 the preload asks for 5. A remainder above 10 is
                // capped at 10, and every other question asks for 10.
                val preLoadCount =
                    if (currentQue.element!!.assignType == 2 && currentQue.element!!.isEfficient == 0) {
                        val fixedCount =
                            currentQue.element!!.fixedCompleteCount - currentQue.element!!.completeStus
                        val i = if (fixedCount <= 10) {
                            fixedCount - index
                        } else {
                            10
                        }
                        i
                    } else {
                        10
                    }
                // 如果剩余的不够两个就不在预加载

                if (preLoadCount <= 1) {
                    fragment.setSubmitBusy(false)
                    return
                }
                // The busy flag is cleared on either preload outcome here.
                fragment.preLoadStudents(currentQue.element!!, preLoadCount).life(fragment)
                    .subscribe({
                        LogUtils.info(
                            "PrecisionCorrectExamNewFragment",
                            "preLoadingCorrectStuList 预加载成功count = $it"
                        )
                        // A preload that returned no students reloads the question under the same
                        // type, mode and flag checks used for finishing above.
                        if (it == 0) {
                            if (currentQue.element!!.assignType == 2 && fragment.getLoadMode() == 1
                                && !fragment.isHalfModeOf() && !fragment.isAlreadyLoadedOf()
                            ) {
                                fragment.reloadQuestionType2(currentQue.element!!)
                            } else if (currentQue.element!!.assignType == 5 && fragment.getLoadMode() == 1
                                && !fragment.isHalfModeOf() && !fragment.isAlreadyLoadedOf()
                            ) {
                                fragment.reloadQuestionType5(currentQue.element!!)
                            }
                        }
                        fragment.setSubmitBusy(false)
                    }) { error ->
                        LogUtils.error("PreloadingError", "Error: ${error.message}")
                        fragment.setSubmitBusy(false)
                    }
            } else {
                fragment.setSubmitBusy(false)
            }
        }
    }

}
