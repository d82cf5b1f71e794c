/*
 * Decides after upload whether to save sub-corrections. saveSubCorrects(student) runs only when
 * subStudent.isNeedSave is set and either its correctType is not 1 or submit is true. Otherwise
 * student is emitted unchanged, and the incoming key string is unused.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SubUploadResultSource(
    private val subStudent: HwCorrectExamStuEntity,
    private val submit: Boolean,
    private val student: HwCorrectExamStuEntity,
    private val fragment: PrecisionCorrectExamFragment
) : (String) -> ObservableSource<out HwCorrectExamStuEntity> {
    override fun invoke(it: String): ObservableSource<out HwCorrectExamStuEntity> {
        return if (subStudent.isNeedSave && (subStudent.correctType != 1 || submit)) {
            fragment.saveSubCorrects(student)
        } else {
            Observable.just(student)
        }
    }
}
