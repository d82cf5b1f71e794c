/*
 * Decides, per student, whether results need submitting. A student flagged isNeedSave gets the
 * stream from buildHwCorrectExamStuSource, and any other student is emitted unchanged. The
 * incoming string is not used.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * 学生需要保存时生成其批改结果的提交流，否则直接发出该学生。
 */
internal class UploadResultSaveFilter(
    private val student: HwCorrectExamStuEntity,
    private val submit: Boolean,
    private val fragment: PrecisionCorrectExamNewFragment,
    private val ques: HwCorrectExamQuesEntity,
) : (String) -> ObservableSource<out HwCorrectExamStuEntity?> {
    override fun invoke(it: String): Observable<out HwCorrectExamStuEntity?> {
        // Students with correctType 1 are built only when submit is true. For example,
        // isNeedSave=true, correctType=1 and submit=false falls through to
        // Observable.just(student).
        return if (student.isNeedSave && (student.correctType != 1 || submit)) {
            val hwCorrectExamSetting = fragment.getSettingCache()
            // With no cached setting for this examId, the flag is false.
            val showHVImage = CorrectSettingCache.getHwCorrectSettingNew(fragment.obtainViewModel().examId)?.isHVImage ?: false
            // The special-type path passes the question's specialTypeId and the cached flag, while
            // the other path passes 0 and false.
            if (fragment.useSpecialType()) {
                fragment.buildHwCorrectExamStuSource(student, ques.specialTypeId, showHVImage)
            } else {
                fragment.buildHwCorrectExamStuSource(student, 0, false)
            }
        } else {
            Observable.just(student)
        }
    }
}
