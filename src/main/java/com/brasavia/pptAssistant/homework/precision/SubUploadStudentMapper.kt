/*
 * Maps an upload result string to the stream of the student that the chain continues with; the
 * string itself is not read. When the sub student needs saving, and either its correctType is not
 * 1 or this is a submit, the fragment saves the student. Otherwise the student is passed on
 * unchanged.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SubUploadStudentMapper(
    private val subStudent: HwCorrectExamStuEntity,
    private val submit: Boolean,
    private val student: HwCorrectExamStuEntity,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val ques: HwCorrectExamQuesEntity
) : Function1<String, ObservableSource<out HwCorrectExamStuEntity>> {
    override fun invoke(it: String): ObservableSource<out HwCorrectExamStuEntity> {
        val correctType = if (subStudent.isNeedSave) {
            if (subStudent.correctType != 1 || submit) {
                val cache = fragment.settingCache
                // isHVImage falls back to false when the exam id has no setting or the flag is
                // null. It is used only in special mode, where the question's specialTypeId is
                // passed with it.
                val isHVImage = CorrectSettingCache.getHwCorrectSettingNew(fragment.obtainViewModel().examId)?.isHVImage ?: false
                if (fragment.isSpecialModeOf()) {
                    fragment.saveStudentResult(student, ques.specialTypeId, isHVImage)
                } else {
                    fragment.saveStudentResult(student, 0, false)
                }
            }else  {
                Observable.just(student)
            }
        }  else {
            Observable.just(student)
        }
        return correctType
    }

}
