/*
 * Opens a local or remote file in another app. buildViewIntent picks a MIME type from the file
 * name's extension and wraps the path in an ACTION_VIEW intent. openFile then starts that intent
 * directly, or through DLauncher.launchIntent when a callback is given. When no extension matches,
 * or building or starting the intent throws, the user gets a toast and openFile returns false.
 */
package com.drabelia.mkbase.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import java.io.File

object FileOpenUtils {

    @JvmStatic
    fun openFile(context: Context, path: String, callback: DLauncher.Callback? = null): Boolean {
        LogUtils.log("FileOpenUtil", "使用系统打开文件 path=" + path)
        val fileName = FileUtils2.getFileName(path)
        // The name is computed before the try so that the toast in both failure paths can include
        // it.
        try {
            val intent = buildViewIntent(context, path)
            if (intent != null) {
                intent.putExtra("SendCloseBroad", true)
                if (callback == null) {
                    context.startActivity(intent)
                } else {
                    // With a callback, the context must be an Activity; otherwise the cast throws
                    // ClassCastException, which the catch below turns into the toast and a false
                    // return.
                    DLauncher.ofActivity(context as Activity).launchIntent(intent, callback)
                }
                return true
            } else {
                ToastUtils.showToast("无可打开${fileName}文件的应用，请在应用商店下载对应应用")
            }
        } catch (e: Exception) {
            LogUtils.logError("error", e.toJson())
            ToastUtils.showToast("无可打开${fileName}文件的应用，请在应用商店下载对应应用")
        }
        return false
    }

    /**
     * Returns null when the file name has no known extension; otherwise returns an
     * ACTION_VIEW intent.
     */
    fun buildViewIntent(context: Context, path: String?): Intent? {
        val fileName = FileUtils2.getFileName(path)
        var intent: Intent? = null
        var mimeType = "*/*"
        // flag records whether any extension matched; without a match no intent is built and null
        // is returned.
        var flag = false

        //获取文档，音频，视频，图片的后缀，以及对应的mimeType
        (MimeTypes.getDocumentMimeTypes() +
                MimeTypes.getAudioMimeTypes() +
                MimeTypes.getVideoMimeTypes() +
                MimeTypes.getImageMimeTypes()).forEach {
            // Keys match the file name's extension, case-insensitively and before any "?" query.
            if (fileName.substringBefore('?').endsWith(".${it.key}", true)) {
                // For example, "Report.PDF?v=2" is cut to "Report.PDF", which ends with ".pdf"
                // ignoring case, so mimeType becomes application/pdf.
                mimeType = it.value
                flag = true
            }
        }

        if (flag) { //拿一个能打开文件的key，去查找对应的应用
            intent = Intent(Intent.ACTION_VIEW)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Assigning flags replaces any set before, and the read grant lets the receiving
                // app open the content URI.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // http and https paths are passed through as web URIs, and every other path goes
                // through FileProvider.
                val uri = if (path != null && (path.startsWith("http://") || path.startsWith("https://"))) {
                    Uri.parse(path)
                } else {
                    FileProvider.getUriForFile(
                        context,
                        "${context.packageName}.fileProvider",
                        File(path)
                    )
                }
                intent.setDataAndType(uri, mimeType)
            } else {
                // Before N, a plain file URI is used, and NEW_TASK lets the intent be started from
                // a non-Activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setDataAndType(Uri.fromFile(File(path)), mimeType)
            }
        }
        return intent
    }
}
