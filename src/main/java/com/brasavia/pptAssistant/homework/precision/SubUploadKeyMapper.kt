/*
 * Builds an image key from the file path, calls OssHelper.upload with that key and path, and emits
 * the key. Unlike UploadKeyMapper, it does not check that the file exists.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.oss.OssHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class SubUploadKeyMapper(
    private val student: HwCorrectExamStuEntity
) : (String) -> ObservableSource<out String> {
    override fun invoke(it: String): ObservableSource<out String> {
        val imageKey = student.getCheckImageKey(it)
        OssHelper.upload(imageKey, it)
        return Observable.just(imageKey)
    }
}
