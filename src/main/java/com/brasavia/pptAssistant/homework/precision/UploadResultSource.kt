package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import t9.l_2
import t9.p_2

internal class UploadResultSource(
    private val student: HwCorrectExamStuEntity,
    private val submit: Boolean,
    private val fragment: PrecisionCorrectExamFragment
) : (String) -> p_2<out HwCorrectExamStuEntity> {
    override fun invoke(result: String): p_2<out HwCorrectExamStuEntity> {
        // Submits only when student needs saving and, for correctType 1, only when submit is true;
        // otherwise re-emits student.
        return if (student.isNeedSave && (student.correctType != 1 || submit)) {
            fragment.getSubmitObservable(student)
        } else {
            l_2.C(student)
        }
    }
}
