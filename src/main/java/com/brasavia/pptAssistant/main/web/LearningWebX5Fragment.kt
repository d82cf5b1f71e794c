/*
 * Does the same job as the platform WebView fragment but on the Tencent X5 engine, taking
 * downloads through com.tencent.smtt.sdk.DownloadListener. It registers the back, datedulogi and
 * savepoint bridge handlers; no shareUrl handler is registered here. X5DownloadHandler names the
 * file in downloadFileName, then a popup asks before DownloadUtils fetches it, and onDestroy
 * removes the AppPaths.getLearningWallDir() directory.
 */
package com.brasavia.pptAssistant.main.web

import android.os.Bundle
import android.text.TextUtils
import app.config.AppPaths
import app.popup.showCommonPopupFromFragment
import com.brasavia.browser.MKX5BrowserFragment
import com.brasavia.common.utils.DownloadUtils
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toStringValues
import com.drabelia.mkbase.pointreport.model.PointJS
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.utils.WindowUtils
import com.drabelia.mkwebview.model.MKWebConfig
import com.tencent.smtt.sdk.DownloadListener
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class LearningWebX5Fragment : MKX5BrowserFragment() {
    companion object {
        fun newInstance(config: MKWebConfig): LearningWebX5Fragment {
            return LearningWebX5Fragment().apply {
                val bundle = Bundle()
                bundle.putString("config", GsonUtil.toJson(config))
                arguments = bundle
            }
        }
    }

    /**
     * Set by X5DownloadHandler before the popup opens. The popup title reads it at once, and the
     * download reads it only when the user confirms.
     */
    private var downloadFileName: String? = null

    override fun initView() {
        super.initView()
        WindowUtils.applyWindowSettings(_mActivity)
        bridgeWebView.registerHandler("back", ::onBackClicked)
        bridgeWebView.setDownloadListener(X5DownloadHandler())
        bridgeWebView.registerHandler("datedulogi", ::logData)
        bridgeWebView.registerHandler("savepoint", ::onSavePoint)
    }

    override fun onDestroy() {
        super.onDestroy()
        FileUtils2.deleteDir(AppPaths.getLearningWallDir())
    }

    /**
     * 返回按钮被点击
     *
     * @param data     内容
     * @param function js
     */
    private fun onBackClicked(data: String?, function: CallBackFunction?) {
        _mActivity.finish()
    }

    /**
     * 显示js输出内容
     *
     * @param data     内容
     * @param function js
     */
    private fun logData(data: String, function: CallBackFunction?) {
        // Payloads of 1000 characters or more are dropped without notice; 999 characters are still
        // logged.
        if (data.length < 1000) {
            LogUtils.log(data)
        }
    }

    private fun onSavePoint(data: String?, function: CallBackFunction?) {
        val pointJS= GsonUtil.fromJson(data, PointJS::class.java)
        pointJS?.run {
            PointNormal.save(cls){
                dy_data = GsonUtil.toMap(this@run.data).toStringValues()
            }
        }
    }

    private fun showDownloadSureDialog(url: String, mimeType: String, contentLength: Long) {
        showCommonPopupFromFragment("是否下载 $downloadFileName ？","文件大小：${FileUtils2.formatSize(contentLength)}"){
            DownloadUtils.downloadFile(requireContext(), url, mimeType, downloadFileName)
        }
    }

    private inner class X5DownloadHandler : DownloadListener {

        override fun onDownloadStart(
            url: String,
            userAgent: String,
            contentDisposition: String,
            mimetype: String,
            contentLength: Long
        ) {
            val message =
                "点击下载 url = $url , userAgent = $userAgent , contentDisposition = $contentDisposition , mimetype = $mimetype , contentLength = $contentLength"
            LogUtils.logWithTag("LearningWebActivity", message)
            // Blob URLs only show a toast and return, so no file name is set and no popup opens.
            if (url.startsWith("blob:")) {
                ToastUtils.show("此功能正在优化，暂时无法使用")
                return
            }
            // An MP4 gets a generated name, the digits of System.currentTimeMillis followed by
            // ".mp4", not one taken from the URL.
            if (TextUtils.equals(mimetype, "video/mp4")) {
                downloadFileName = System.currentTimeMillis().toString() + ".mp4"
                showDownloadSureDialog(url, mimetype, contentLength)
            } else {
                // 文件名需要url解码
                downloadFileName = FileUtils2.getFileName(url)
                try {
                    downloadFileName = URLDecoder.decode(FileUtils2.getFileName(url), "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                showDownloadSureDialog(url, mimetype, contentLength)
            }
        }

    }
}
