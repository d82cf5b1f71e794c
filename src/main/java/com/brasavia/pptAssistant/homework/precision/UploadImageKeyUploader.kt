/*
 * Takes a local file path and, when the file exists, uploads it to OSS and emits the key.
 * Otherwise it logs the path and emits an error.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * 文件存在时上传到 OSS 并发出其 key。
 */
internal class UploadImageKeyUploader(
    private val student: HwCorrectExamStuEntity,
) : (String) -> ObservableSource<out String?> {
    override fun invoke(s: String): Observable<out String?> =
        if (FileUtils2.isFileExists(s)) {
            // The student derives the key from the path, and that same key names the OSS object
            // and becomes the emitted value.
            val name = student.getCheckImageKey(s)
            OssHelper.upload(name, s)
            Observable.just(name)
        } else {
            LogUtils.logWithTag("PrecisionCorrectExamNewFragment", "subUploadResult s = $s")
            Observable.error(Throwable("上传失败，文件不存在"))
        }
}
