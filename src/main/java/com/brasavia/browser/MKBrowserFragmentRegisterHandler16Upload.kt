package com.brasavia.browser

import com.brasavia.browser.model.FileUploadModel
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils

/**
 * Parses the upload request, sent as JSON in url, and forwards it to the fragment.
 */
internal class MKBrowserFragmentRegisterHandler16Upload(
    private val url: String,
    private val fragment: MKBrowserFragment,
    private val map: MutableMap<String, String>,
    private val function: CallBackFunction,
) : () -> Unit {
    override fun invoke() {
        // A parse or forwarding exception is logged, and function gets map as it stands from this
        // catch.
        try {
            // 反序列化 url 为 FileUploadModel 并转发上传
            val fileUploadModel = GsonUtil.fromJson(url, FileUploadModel::class.java)
            fragment.openFileChooser(fileUploadModel, map, function)
        } catch (e: Exception) {
            LogUtils.e("MKBrowserFragment", "selectFile error: ", e.toJson())
            e.printStackTrace()
            fragment.replyJson(map, function)
        }
    }
}
