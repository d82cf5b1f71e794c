/*
 * Receives chosen image paths and answers the bridge callback. With uploadtooss set, it uploads
 * each file to OSS in order under the view lifecycle scope behind a loader, then replies with
 * objectKey, ext and size for each file. Otherwise it replies with the first file as Base64 JSON.
 */
package com.brasavia.browser

import androidx.lifecycle.lifecycleScope
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.mkwebview.model.MKWebJsModel

internal class MKBrowserFragmentRegisterHandler5Images(
    private val configModel: MKWebJsModel,
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction?
) : (List<String>) -> Unit {

    override fun invoke(images: List<String>) {
        // An empty list returns at once, with no reply and no loader.
        if (images.isEmpty()) {
            return
        }
        if (configModel.uploadtooss) {
            CommonLoadView.show("上传中...")
            // The loader is dismissed on both the success path and the catch path.
            fragment.viewLifecycleOwner.lifecycleScope.launchWithCatch(
                block = {
                    val result = ArrayList<Map<String, Any>>()
                    images.forEach { filePath ->
                        val objectKey = configModel.objectDir + "${NumberUtils.randomNumber()})" + ".jpg"
                        // The size is read from the local file before its upload. For example,
                        // three images give three entries in pick order.
                        result.add(
                            mapOf(
                                "objectKey" to objectKey,
                                "ext" to ".jpg",
                                "size" to FileUtils2.getFileSize(filePath)
                            )
                        )
                        // Uploads run one at a time. Any failure answers an empty list, logs and
                        // dismisses the loader.
                        OssHelper.uploadSuspend(objectKey, filePath, configModel.bucketname)
                    }
                    function?.onCallBack(GsonUtil.toJson(result))
                    CommonLoadView.dismissAll()
                },
                catchBlock = {
                    logError(it)
                    function?.onCallBack(GsonUtil.toJson(emptyList<Map<String, Any>>()))
                    CommonLoadView.dismissAll()
                }
            )
        } else {
            // Only the first image is sent when not uploading. Nothing is encoded when function is
            // null.
            val file = images.first()
            if (function != null) {
                val replyJson = HashMap<String, Any>()
                replyJson["ext"] = ".jpg"
                replyJson["data"] = FileUtils2.encodeBase64File(file)
                function.onCallBack(GsonUtil.toJson(replyJson))
            }
        }
    }
}
