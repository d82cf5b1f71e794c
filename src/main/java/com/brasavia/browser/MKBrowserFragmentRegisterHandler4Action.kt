/*
 * Lets the user pick up to maxCount images into the H5 photo directory, then answers the bridge in
 * one of two ways. With uploadtooss set, it shows a loader, uploads each image to OSS in turn
 * inside the view lifecycle scope and replies with a JSON list of objectKey and ext entries.
 * Otherwise it replies with the first image as Base64 JSON. An empty pick sends no reply.
 */
package com.brasavia.browser

import androidx.lifecycle.lifecycleScope
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.camera.ImageRequest
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.mkwebview.model.MKWebJsModel
import app.config.AppPaths
import imagepicker.ImagePickerManager

internal class MKBrowserFragmentRegisterHandler4Action(
    private val fragment: MKBrowserFragment,
    private val configModel: MKWebJsModel,
    private val function: CallBackFunction?
) : () -> Unit {

    override fun invoke() {
        ImagePickerManager.instance.imagePicker(
            fragment._mActivity,
            ImageRequest(
                AppPaths.getH5PhotoDir(),
                maxCount = configModel.maxCount
            ),
            null
        ) resultImage@{ imagePaths ->
            if (imagePaths.isEmpty()) {
                return@resultImage
            }
            if (configModel.uploadtooss) {
                CommonLoadView.show("上传中...")
                // The view lifecycle scope ties the uploads to the fragment's view, so they are
                // cancelled when that view is destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launchWithCatch(
                    block = {
                        val result = ArrayList<Map<String, String>>()
                        imagePaths.forEach { filePath ->
                            val objectKey = configModel.objectDir + "${NumberUtils.randomNumber()})" + ".jpg"
                            // Each entry is added before its upload runs, but the list is only
                            // sent after the loop ends. A failure sends an empty list instead.
                            result.add(
                                mapOf(
                                    "objectKey" to objectKey,
                                    "ext" to ".jpg"
                                )
                            )
                            // If any upload fails, control goes to onCatch. It logs the error,
                            // answers function an empty list and hides the loader.
                            OssHelper.uploadSuspend(objectKey, filePath, configModel.bucketname)
                        }
                        function?.onCallBack(GsonUtil.toJson(result))
                        CommonLoadView.dismissAll()
                    },
                    catchBlock = {
                        logError(it)
                        function?.onCallBack(GsonUtil.toJson(emptyList<Map<String, String>>()))
                        CommonLoadView.dismissAll()
                    }
                )
            } else {
                // Only the first picked path is encoded and any others are dropped. A null
                // function means no encoding and no reply.
                val file = imagePaths.first()
                if (function != null) {
                    val replyJson = HashMap<String, Any>()
                    replyJson["ext"] = ".jpg"
                    replyJson["data"] = FileUtils2.encodeBase64File(file)
                    function.onCallBack(GsonUtil.toJson(replyJson))
                }
            }
        }
    }
}
