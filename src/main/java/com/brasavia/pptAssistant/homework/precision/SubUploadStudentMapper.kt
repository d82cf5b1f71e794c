package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import t9.l_2
import t9.p_2

internal class SubUploadStudentMapper(
    private val subStudent: HwCorrectExamStuEntity,
    private val submit: Boolean,
    private val student: HwCorrectExamStuEntity,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val ques: HwCorrectExamQuesEntity
) : Function1<String, p_2<out HwCorrectExamStuEntity>> {
    override fun invoke(it: String): p_2<out HwCorrectExamStuEntity> {
        // Saving happens only for a sub-student marked isNeedSave. A sub-student with correctType
        // 1 is saved only on submit. The incoming string is not used.
        val correctType = if (subStudent.isNeedSave) {
            if (subStudent.correctType != 1 || submit) {
                val cache = fragment.settingCache
                val isHVImage = cache?.isHVImage ?: false
                // Special mode saves with the question's specialTypeId and the cached isHVImage
                // flag. Without a cache, isHVImage defaults to false.
                if (fragment.isSpecialModeOf()) {
                    fragment.saveStudentResult(student, ques.specialTypeId, isHVImage)
                } else {
                    fragment.saveStudentResult(student, 0, false)
                }
            }else  {
                l_2.C(student)
            }
        }  else {
            l_2.C(student)
        }
        return correctType
    }

}
