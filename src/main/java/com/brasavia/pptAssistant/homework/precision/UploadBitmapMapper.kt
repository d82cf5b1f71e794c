/*
 * Turns an edited page bitmap into the path of a compressed file ready for upload. The bitmap is
 * rotated by the page's rotation and saved to the resource's local path, and that file is then
 * compressed with Luban. When the save fails, the local file is deleted and the stream emits an
 * error instead.
 */
package com.brasavia.pptAssistant.homework.precision

import android.graphics.Bitmap
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectResEntity
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableSource
import top.zibin.luban.Luban

internal class UploadBitmapMapper(
    private val current: HwCorrectResEntity,
    private val fragment: PrecisionCorrectExamNewFragment
) : Function1<Bitmap, ObservableSource<out String>> {
    override fun invoke(b: Bitmap): ObservableSource<out String> {
        val rotate = BitmapUtils.rotate(b, current.pageModel.rotate)
        val isSave = BitmapUtils.saveBitmap(rotate, current.localPath(), recycle = true)
        LogUtils.info("PrecisionCorrectExamNewFragment", "subUploadResult isSave = $isSave")
        val saveKey: Observable<String> = if (isSave) {
            Observable.just(
                Luban.with(fragment.requireContext())
                    .load(current.localPath())
                    .ignoreBy(1024)
                    .get()[0]
                    .absolutePath
            )
        } else {
            FileUtils2.deleteFile(current.localPath())
            Observable.error(Throwable("保存失败"))
        }
        return saveKey
    }

}
