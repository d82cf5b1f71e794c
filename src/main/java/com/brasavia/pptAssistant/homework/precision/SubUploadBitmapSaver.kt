/*
 * Writes the bitmap, rotated by the page's rotate value, to the resource's local path. It then
 * compresses that file with Luban and emits the compressed file's path.
 */
package com.brasavia.pptAssistant.homework.precision

import android.graphics.Bitmap
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import io.reactivex.Observable
import io.reactivex.ObservableSource
import top.zibin.luban.Luban

internal class SubUploadBitmapSaver(
    private val current: HwCorrectResEntity,
    private val fragment: PrecisionCorrectExamFragment
) : (Bitmap) -> ObservableSource<out String> {
    override fun invoke(it: Bitmap): ObservableSource<out String> {
        // recycle = true lets save recycle the rotated bitmap. Luban's get() compresses
        // synchronously, [0] is the single loaded file, and ignoreBy(1024) leaves files under 1024
        // KB uncompressed.
        return if (BitmapUtils.save(BitmapUtils.rotate(it, current.pageModel.rotate), current.localPath(), recycle = true)) {
            Observable.just(
                Luban.with(fragment.requireContext())
                    .load(current.localPath())
                    .ignoreBy(1024)
                    .get()[0].absolutePath
            )
        } else {
            // On a failed save the file at the local path is deleted and the stream errors instead
            // of emitting a path.
            FileUtils2.delete(current.localPath())
            Observable.error(Throwable("保存失败"))
        }
    }
}
