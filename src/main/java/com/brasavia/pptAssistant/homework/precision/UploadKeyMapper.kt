package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.oss.OssHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class UploadKeyMapper(
    private val student: HwCorrectExamStuEntity
) : (String) -> ObservableSource<out String> {
    override fun invoke(imagePath: String): ObservableSource<out String> {
        // The key is derived from the local path; downstream receives the key, not the path.
        val imageKey = student.getCheckImageKey(imagePath)
        OssHelper.upload(imageKey, imagePath)
        return Observable.just(imageKey)
    }
}
