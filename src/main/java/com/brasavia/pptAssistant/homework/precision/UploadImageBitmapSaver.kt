/*
 * Rotates the page bitmap by its page model's rotation and writes it to the resource's local path.
 * It then compresses that file with Luban and emits the compressed file's absolute path as a
 * one-item Observable. If the write fails, it deletes the file at that path and emits an error
 * instead.
 */
package com.brasavia.pptAssistant.homework.precision

import android.graphics.Bitmap
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import top.zibin.luban.Luban

/**
 * 保存旋转后的图片并压缩，发出压缩后文件的路径。
 */
internal class UploadImageBitmapSaver(
    private val current: HwCorrectResEntity,
    private val fragment: PrecisionCorrectExamNewFragment,
) : (Bitmap) -> ObservableSource<out String?> {
    override fun invoke(b: Bitmap): Observable<out String?> =
        if (BitmapUtils.save(BitmapUtils.rotate(b, current.pageModel.rotate), current.localPath(), recycle = true)) {
            // Luban's get() compresses on the calling thread and leaves files under 1024 KB as
            // they are; [0] is the single result for the single loaded path.
            Observable.just(
                Luban.with(fragment.requireContext())
                    .load(current.localPath())
                    .ignoreBy(1024)
                    .get()[0]
                    .absolutePath
            )
        } else {
            FileUtils2.delete(current.localPath())
            Observable.error(Throwable("保存失败"))
        }
}
