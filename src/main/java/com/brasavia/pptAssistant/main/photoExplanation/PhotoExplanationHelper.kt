/*
 * Uploads local image files to OSS one at a time and collects each file's resolved URL in order.
 * listener.onSuccess is called once, after the last upload. The first failure calls onFail and
 * stops the chain. All state lives in a singleton. Each start bumps generation, so callbacks that
 * belong to an earlier run are dropped instead of mixing into the new one.
 */
package com.brasavia.pptAssistant.main.photoExplanation

import api.ApiUrls
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.oss.UploadCallback
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import session2.UserInfo

/**
 * 图片上传帮助类
 */
object PhotoExplanationHelper {
    private val uploadedPaths = ArrayList<String>()
    private var pendingPaths: MutableList<String> = ArrayList()
    private var listener: Listener? = null
    private var generation = 0

    fun getListener(): Listener? = listener

    //开启上传队列
    fun start(pendingPaths: MutableList<String>, listener: Listener) {
        // Callbacks capture the old generation value and return early once it no longer matches.
        generation++
        uploadedPaths.clear()
        this.pendingPaths.clear()
        this.pendingPaths = pendingPaths
        this.listener = listener
        // An empty list reaches the end check at once and reports success with no URLs.
        uploadIndex(0)
    }

    private fun uploadIndex(index: Int) {
        if (index >= pendingPaths.size) {
            listener?.onSuccess(uploadedPaths)
            return
        }
        val fileName = pendingPaths[index].split("/")
        if (fileName.isNotEmpty()) {
            // For example, "/sdcard/a/b.jpg" becomes a key ending in
            // "/<date>/<userId>/<randomId>/b.jpg".
            val key = "aliba/resources/photoexplantaion/" +
                    TimeUtils.formatNow("yyyy/MM/dd") + "/" +
                UserInfo.getUserId() + "/" +
            NumberUtils.randomId() + "/" + fileName.last()
            // The generation and path are captured before the async block so that the callbacks
            // can check which run they belong to.
            val run = generation
            val path = pendingPaths[index]
            Coroutine.async {
                OssHelper.startUploadWithProgress(key, path, callback = object :
                    UploadCallback {
                    override fun onSuccess() {
                        if (run != generation) return
                        // Appending the URL and then starting the next index keeps uploads in
                        // sequence and the URLs in input order.
                        uploadedPaths.add(ApiUrls.resolveUrl(true, key))
                        uploadIndex(index + 1)
                    }

                    override fun onProgress(progress: Float) {
                    }

                    override fun onFailure(msg: String) {
                        if (run != generation) return
                        // Stops the chain; URLs already uploaded stay in uploadedPaths and are not
                        // reported.
                        listener?.onFail(msg)
                    }
                })
            }
        }
    }

    interface Listener {
        fun onSuccess(paths: List<String>)
        fun onFail(reason: String)
    }
}
