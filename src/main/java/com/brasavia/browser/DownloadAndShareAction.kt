/*
 * Downloads a remote file into a share cache folder and hands the result to FileDownloadCallback,
 * which shares the file on success. Before downloading, it rejects names that resolve outside that
 * folder and deletes any old copy. It also shows a progress dialog that cannot be cancelled; the
 * callback later updates and dismisses it.
 */
package com.brasavia.browser

import app.config.AppPaths
import app.config.ThemeColors
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.http.MkFileDownloader
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.view.CommonProgressView

import java.io.File

/**
 *
 * @desc: 下载文件并分享
 *
 */
class DownloadAndShareAction(
    private val name: String,
    private val path: String,
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction?
) : () -> Unit {
    override fun invoke() {
        val shareDir = AppPaths.getCacheDir2() + "/file/share/"
        val localPath = shareDir + name
        // A name such as "../x" resolves outside shareDir, so the page gets "0" and nothing is
        // downloaded.
        if (!isInsideDir(shareDir, localPath)) {
            LogUtils.logWithTag("downloadAndShare", "invalid name", name)
            function?.onCallBack("0")
            return
        }
        if (FileUtils2.isFileExists(localPath)) {
            FileUtils2.deleteFile(localPath)
        }
        LogUtils.logWithTag("downloadAndShare", name, path, localPath)
        // Dismiss any dialog still open so that fragment.progressView holds only the new one.
        fragment.progressView?.dismiss()
        fragment.progressView =
            CommonProgressView.show(
                fragment._mActivity,
                "下载中,请等待"
            )
        fragment.progressView?.setProgressBarColor(ThemeColors.getPrimaryColor())
        fragment.progressView?.setProgressTextColor(ThemeColors.getPrimaryColor())
        fragment.progressView?.setCancelable(false)
        MkFileDownloader.downloadPath(
            path, localPath,
            FileDownloadCallback(localPath, fragment, function)
        )
    }

    private fun isInsideDir(dir: String, path: String): Boolean {
        val base = File(dir).canonicalFile
        val target = File(path).canonicalFile
        // Appending the separator keeps a sibling such as ".../share2" from matching ".../share".
        // An empty name, which resolves to shareDir itself, also fails.
        return target.path.startsWith(base.path + File.separator)
    }
}
