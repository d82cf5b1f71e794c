/*
 * Base64-encodes the first captured image and calls the page's executePduAndroid with an
 * openCamera message. The message holds the image path and a PNG data URL, and the script's return
 * value is only logged.
 */
package com.brasavia.browser

import com.drabelia.mkbase.utils.LogUtils

/**
 *
 * @desc: 打开相机拍照成功后回调执行
 *
 */
class OpenCameraImagesCallback(private val androidInterface: MKBrowserFragment.AndroidInterface) :
    (List<String>) -> Unit {
    override fun invoke(images: List<String>) {
        // An empty list sends nothing, and any images after the first are ignored.
        if (images.isEmpty()) return
        val base64Str = MKBrowserFragment.encodeFileToBase64(images[0])
        val newData = "{\"path\":\"${images[0]}\",\"base64\":\"data:image/png;base64,$base64Str\"}"
        val jsonData = "{\"sortid\":\"openCamera\",\"data\":$newData}"
        androidInterface.webView.evaluateJavascript("javascript:executePduAndroid($jsonData)") { value ->
            logValue(value)
        }
    }

    private fun logValue(value: String) {
        LogUtils.logWithTag("MKWebViewFragment.TAG", "value:${value}")
    }

}
