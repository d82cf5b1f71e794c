/*
 * Reports the result of an OSS upload to the JS caller. It adds to the shared result map and
 * replies through the fragment, and it ignores progress.
 */
package com.brasavia.browser

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.oss.UploadCallback
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

class OssUploadListener(
    private val map: MutableMap<String, String>,
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction?,
    private val objectKey: String
) :
    UploadCallback {
    override fun onProgress(progress: Float) {
    }

    override fun onSuccess() {
        LogUtils.info("selectFile", "onSuccess", objectKey)
        // Success sends the whole map. This includes any fields the caller put in it earlier, plus
        // "success" set to "1" and the object key.
        map["success"] = "1"
        map["objectkey"] = objectKey
        fragment.replyJson(map, function)
    }

    override fun onFailure(msg: String) {
        LogUtils.info("selectFile", "onFailure:" + msg)
        // Failure adds only "msg", so "success" stays absent unless the caller set it before.
        map["msg"] = msg
        fragment.replyJson(map, function)
        ToastUtils.showToast("下载失败")
    }
}
