/*
 * Runs saveStudentCorrect(student) only when student.isNeedSave is set and either correctType is
 * not 1 or submit is true. Otherwise it emits student unchanged. Example: correctType 1 with
 * submit false skips saving. The result string is ignored.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class UploadResultSource(
    private val student: HwCorrectExamStuEntity,
    private val submit: Boolean,
    private val fragment: PrecisionCorrectExamFragment
) : (String) -> ObservableSource<out HwCorrectExamStuEntity> {
    override fun invoke(result: String): ObservableSource<out HwCorrectExamStuEntity> {
        return if (student.isNeedSave && (student.correctType != 1 || submit)) {
            fragment.saveStudentCorrect(student)
        } else {
            Observable.just(student)
        }
    }
}
