/*
 * Saves the bitmap, rotated by pageModel.rotate, to current.localPath(), compresses the saved file
 * with Luban and emits the compressed file's absolute path. When saving fails, it deletes the file
 * and errors instead. The body matches SubUploadBitmapSaver.
 */
package com.brasavia.pptAssistant.homework.precision

import android.graphics.Bitmap
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import top.zibin.luban.Luban

internal class UploadBitmapSaver(
    private val current: HwCorrectResEntity,
    private val fragment: PrecisionCorrectExamFragment
) : (Bitmap) -> ObservableSource<out String> {
    override fun invoke(bitmap: Bitmap): ObservableSource<out String> {
        return if (BitmapUtils.save(
                BitmapUtils.rotate(bitmap, current.pageModel.rotate),
                current.localPath(),
                recycle = true
            )
        ) {
            // get() compresses synchronously and [0] takes the only loaded file; files under 1024
            // KB come back uncompressed because of ignoreBy.
            Observable.just(
                Luban.with(fragment.requireContext())
                    .load(current.localPath())
                    .ignoreBy(1024)
                    .get()[0].absolutePath
            )
        } else {
            FileUtils2.delete(current.localPath())
            Observable.error(Throwable("保存失败"))
        }
    }
}
