/*
 * Reacts to a question change by clearing the adapter's procedure list and the view model's
 * pre/next index. Unless correction is active, it then shows the question header and loads student
 * lists. Only after that does it record the new question as the last one.
 */
package com.brasavia.pptAssistant.homework.precision

import android.view.View
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.viewmodel.HwCorrectExamViewModel
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.LogUtils

internal class QuestionChangeAction(
    private val model: HwCorrectExamViewModel,
    private val fragment: PrecisionCorrectExamFragment
) : (HwCorrectExamQuesEntity) -> Unit {
    override fun invoke(it: HwCorrectExamQuesEntity) {
        // Skips everything only when the same question is chosen again and it is already marked
        // isEfficient == 1.
        if (!(model.lastQuestionId == it.quesId && it.isEfficient == 1)) {
            fragment.mAdapter.setProcedureList(mutableListOf())
            model.reSetPreNextIndex()
            if (!fragment.isCorrectionActive()) {
                fragment.binding.groupQuestionTop.setVisible(true)
                fragment.quesSelectPopup.setSelectedPosition(it.position)
                // When every student is done, only the reading flag is cleared and no list is
                // fetched.
                if (fragment.checkAllStudentsDone()) {
                    fragment.setReadingFlag(false)
                } else {
                    if (fragment.isReadMode()) {
                        LogUtils.log("PrecisionCorrectExamFragment", "getstus")
                        // The flag is true only when the question id differs from the previous
                        // one, because lastQuestionId is updated further down.
                        fragment.getCorrectStuList(it, model.lastQuestionId != it.quesId)
                        if (fragment.binding.layoutRecordParent.visibility == View.VISIBLE) {
                            fragment.getRecordStuList(true, it)
                        }
                    } else {
                        fragment.getRecordStuList(true, it)
                    }
                }
            }
            model.updateLastQuestionId(it.quesId)
            fragment.mAdapter.setLastViewProperties(-1)
        }
    }
}
