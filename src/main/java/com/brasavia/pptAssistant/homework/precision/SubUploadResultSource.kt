package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import t9.l_2
import t9.p_2

internal class SubUploadResultSource(
    private val subStudent: HwCorrectExamStuEntity,
    private val submit: Boolean,
    private val student: HwCorrectExamStuEntity,
    private val fragment: PrecisionCorrectExamFragment
) : (String) -> p_2<out HwCorrectExamStuEntity> {
    override fun invoke(it: String): p_2<out HwCorrectExamStuEntity> {
        // The condition reads subStudent, but both branches act on student. correctType 1 also
        // needs submit; otherwise student is re-emitted unchanged.
        return if (subStudent.isNeedSave && (subStudent.correctType != 1 || submit)) {
            fragment.getNextStudentObservable(student)
        } else {
            l_2.C(student)
        }
    }
}
