/*
 * Handles picked image paths in one of two ways. If configModel.uploadtooss is set, it uploads
 * each image to OSS inside the fragment's view lifecycle scope and replies with a JSON list of
 * key, extension and size entries. Otherwise it replies with the first image encoded as base64.
 * The loading view is shown only on the upload path and is dismissed on both its success and error
 * branches.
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

/**
 * 照片选择回调
 */
internal class RegisterHandler6Images(
    private val configModel: MKWebJsModel,
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction?
) :
    (List<String>) -> Unit {
    override fun invoke(images: List<String>) {
        // An empty selection returns without any reply, so the JS callback is never called.
        if (images.isEmpty()) return
        if (configModel.uploadtooss) {//需要上传到OSS
            CommonLoadView.show("上传中...")
            // Because it runs in viewLifecycleOwner's lifecycleScope, the work is cancelled once
            // the fragment's view is destroyed. The second lambda receives the thrown error.
            fragment.viewLifecycleOwner.lifecycleScope.launchWithCatch({
                val temp = mutableListOf<Map<String, Any>>()
                images.forEach { path ->
                    val objectKey =
                        configModel.objectDir + NumberUtils.uniqueId() + ".jpg"
                    temp.add(
                        mapOf(
                            "objectKey" to objectKey,
                            "ext" to ".jpg",
                            "size" to FileUtils2.getFileSize(path)
                        )
                    )
                    // Uploads run one by one inside forEach. Each entry is added to temp before
                    // its upload, and the reply goes out only after the loop finishes.
                    OssHelper.uploadSuspend(objectKey, path, configModel.bucketname)
                }
                function?.onCallBack(GsonUtil.toJson(temp))
                CommonLoadView.dismissAll()
            }, {
                it.logError()
                // Any failure replies with an empty JSON array, even if some images were already
                // uploaded.
                function?.onCallBack(GsonUtil.toJson(emptyList<Map<String, Any>>()))
                CommonLoadView.dismissAll()
            })
        } else {
            // Only the first picked image is used. Nothing is encoded or sent when function is
            // null.
            val file = images.first()
            if (function != null) {
                val map = HashMap<String, String>()
                map["ext"] = ".jpg"
                map["data"] = FileUtils2.encodeBase64File(file)
                function.onCallBack(GsonUtil.toJson(map))
            }
        }
    }
}
