/*
 * Turns OkHttp's result for the multipart upload into a reply to JS through the shared map. An IO
 * error or a non-2xx status sets "msg", replies and shows a toast.
 */
package com.brasavia.browser

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * http上传结果
 */
class UploadCallback(
    private val map: MutableMap<String, String>,
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction?,
    private val objectKey: String
) :
    Callback {
    override fun onFailure(call: Call, e: IOException) {
        LogUtils.info("MKBrowserFragment", "domain上传 onFailure", e.toJson())
        map["msg"] = "文件上传失败"
        fragment.replyJson(map, function)
        ToastUtils.showToast("文件上传失败")
    }

    override fun onResponse(call: Call, response: Response) {
        if (response.isSuccessful) {
            // string() reads the whole body and closes it, so the body can be read only once here.
            val result = response.body?.string()
            LogUtils.info("MKBrowserFragment", "domain上传 response", result)
            map["success"] = "1"
            map["objectkey"] = objectKey
            // A null body is sent as an empty "result".
            map["result"] = result ?: ""
            fragment.replyJson(map, function)
        } else {
            LogUtils.info("MKBrowserFragment", "domain上传 失败错误码：" + response.code)
            // On this branch the body is never read, so the response is closed explicitly. On
            // success, string() has already closed it.
            response.close()
            map["msg"] = "文件上传失败"
            fragment.replyJson(map, function)
            ToastUtils.showToast("文件上传失败")
        }
    }
}
