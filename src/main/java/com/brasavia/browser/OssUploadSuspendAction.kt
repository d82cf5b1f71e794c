/*
 * Uploads a recording to OSS under the object key of the model held in the Ref, passing progress
 * to ProgressSuspendAction, which discards it. When the upload finishes, it sets success to "1" in
 * the shared map and sends the map as JSON to ossRecordCallback.
 */
package com.brasavia.browser

import com.brasavia.browser.model.TakeOssRecordModel
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.GsonUtil

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 *
 * @desc: 上传录音文件到OSS, 完成后回调结果
 *
 */
class OssUploadSuspendAction(
    private val ossRecordBean: Ref.ObjectRef<TakeOssRecordModel?>,
    private val filePath: String,
    private val bucket: String,
    private val fragment: MKBrowserFragment,
    private val map: MutableMap<String, String?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OssHelper.uploadSuspend(
            objectKey = ossRecordBean.element!!.objectkey,
            localPath = filePath,
            bucket = bucket,
            scope = scope,
            onProgress = ProgressSuspendAction()
        )
        // Reached only after uploadSuspend returns normally; a thrown error skips this success
        // report.
        map["success"] = "1"
        val function: CallBackFunction? = fragment.ossRecordCallback
        function?.onCallBack(GsonUtil.toJson(map))
    }

}
