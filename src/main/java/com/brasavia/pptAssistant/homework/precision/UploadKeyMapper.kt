/*
 * Uploads a local file to OSS under a key derived from its path and emits that key. A missing file
 * is logged and turned into an error, so nothing is uploaded for it.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class UploadKeyMapper(private val student: HwCorrectExamStuEntity) :
    Function1<String, ObservableSource<out String>> {
    override fun invoke(s: String): ObservableSource<out String> {
        val exists = FileUtils2.isFileExists(s)
        // The existence check comes first, so only an existing file reaches getCheckImageKey and
        // OssHelper.upload.
        val by: Observable<String> = if (exists) {
            val checkImageKey = student.getCheckImageKey(s)
            OssHelper.upload(checkImageKey, s)
            val just = Observable.just(checkImageKey)
            just
        } else {
            LogUtils.info("PrecisionCorrectExamNewFragment", "subUploadResult s = $s")
            val error: Observable<String> = Observable.error(Throwable("上传失败，文件不存在"))
            error
        }
        return by
    }

}
