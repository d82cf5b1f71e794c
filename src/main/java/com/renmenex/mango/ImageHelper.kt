/*
 * Saves a bitmap to the shared Pictures/save folder and tells the user whether it worked.
 * saveImage asks for storage read/write permission on the top activity. When permission is granted
 * it calls savePictureToStorage inside Coroutine.async, shows a success or failure toast, and
 * dismisses every CommonLoadView. When permission is refused it shows a permission toast and also
 * dismisses the loading views. On Android 10 and later the picture goes into MediaStore as a PNG;
 * on older versions BitmapUtils writes a .jpg file under saveDir and the media scanner is
 * notified.
 */
package com.renmenex.mango

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.BitmapUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import java.io.File
import java.io.OutputStream

object ImageHelper {

    /**
     * Only the pre-Android-10 branch uses this path; the MediaStore branch reaches the same
     * Pictures/save folder through RELATIVE_PATH.
     */
    val saveDir = Environment.getExternalStorageDirectory().toString() + "/Pictures/save"

    /**
     * Asks the media scanner to index a file written by path. A missing file is skipped, and any
     * exception is logged instead of thrown.
     */
    private fun notifyMediaScannerForFile(context: Context, file: File) {
        if (!file.exists()) return
        try {
            val uri = Uri.fromFile(file)
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            context.sendBroadcast(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error("ImageHelper", "notifyMediaScannerForFile error", e.toJson())
        }
    }

    /**
     * Clears IS_PENDING on the inserted MediaStore row, and is called only after the bitmap
     * compressed into it successfully.
     */
    private fun markNotPending(context: Context, uri: Uri) {
        val values = ContentValues()
        values.put(MediaStore.MediaColumns.IS_PENDING, 0)
        context.contentResolver.update(uri, values, null, null)
    }

    /**
     * Returns true only when the bitmap was written. filePath matters only on the pre-Android-10
     * branch; fileName is used by both.
     */
    private fun savePictureToStorage(bitmap: Bitmap, filePath: String, fileName: String): Boolean {
        LogUtils.info("savePicture", filePath, fileName, bitmap.byteCount)
        // Android 10 and later: write through MediaStore instead of a file path
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver: ContentResolver = AppContextHolder.getApp().contentResolver
            val imageValues = ContentValues()
            imageValues.put(
                MediaStore.MediaColumns.MIME_TYPE,
                "image/png"
            )
            imageValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            imageValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/save")
            val contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val uri: Uri?
            uri = resolver.insert(contentUri, imageValues)
            // A null uri from insert means no row was created, so the save is reported as failed.
            if (uri != null) {
                val os: OutputStream? = resolver.openOutputStream(uri)
                // The finally block closes the stream even when compress throws, and the result of
                // compress becomes the return value.
                val success = try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
                } finally {
                    os?.close()
                }
                if (success) markNotPending(AppContextHolder.getApp(), uri)
                return success
            }
            return false
        } else {
            // For example, fileName 123 gives saveDir/123.jpg.
            val filePathName = "$filePath/$fileName.jpg"
            val success = BitmapUtils.saveBitmap(bitmap, filePathName, recycle = true)
            if (success) {
                notifyMediaScannerForFile(AppContextHolder.getApp(), File(filePathName))
            }
            return success
        }
    }

    fun saveImage(bitmap: Bitmap) {
        // The millisecond timestamp gives each save its own name unless two saves start in the
        // same millisecond.
        val fileName = System.currentTimeMillis().toString()
        // The first lambda runs when both permissions are granted, the second when they are
        // refused; both end by dismissing the loading views.
        PermissionUtils.requestOnTopActivity({
            Coroutine.async {

                if (savePictureToStorage(bitmap, saveDir, fileName)) {
                    ToastUtils.showShort("图片保存成功")
                } else {
                    ToastUtils.showShort("图片保存失败")
                }

                CommonLoadView.dismissAll()
            }
        }, {

            ToastUtils.showShort("未获取读写权限。")
            CommonLoadView.dismissAll()
        },
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
    }
}
