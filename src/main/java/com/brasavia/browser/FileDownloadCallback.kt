/*
 * Completes the download started by DownloadAndShareAction. Progress values move the fragment's
 * progress dialog, and either outcome dismisses the dialog. On success it reports "1" to the
 * bridge callback and then opens sharing on the UI thread. On failure it reports "0", shows a
 * toast and deletes the local file.
 */
package com.brasavia.browser

import com.brasavia.common.utils.ShareUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.http.MkFileDownloader
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

import java.io.File

/**
 *
 * @desc: 文件下载完成回调
 *
 */
class FileDownloadCallback(
    private val localPath: String, private val fragment: MKBrowserFragment,
    private val function: CallBackFunction?
) : MkFileDownloader.Companion.DownloadCallback {
    override fun onSuccess(result: String) {
        LogUtils.logWithTag("downExport", "onSuccess", localPath)
        fragment.progressView?.dismiss()
        function?.onCallBack("1")
        // Sharing starts only after "1" is reported, so a later share failure cannot change the
        // result the page received.
        AppUtils.runOnUiThread { shareFile(fragment, localPath) }

    }

    override fun onError(error: String) {
        fragment.progressView?.dismiss()
        ToastUtils.show("下载失败")
        function?.onCallBack("0")
        FileUtils2.deleteFile(localPath)
    }

    override fun onProgress(progress: Int) {
        fragment.progressView?.setValue(progress)
    }

    /**
     * 分享文件
     * @param data String 分享文件路径
     */
    private fun shareFile(fragment: MKBrowserFragment, data: String) {
        try {
            ShareUtils.shareFile(
                fragment._mActivity,
                File(data)
            )
        } catch (e: Exception) {
            // Share failures are only logged here, and the page has already been told the download
            // succeeded.
            LogUtils.error("shareWechatFriend error", GsonUtil.toJson(e))
        }
    }

}
