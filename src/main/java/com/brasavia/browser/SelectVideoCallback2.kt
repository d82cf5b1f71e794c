/*
 * Gives a received video response the bucketType of the TakeOssVideoModel, logs it, and returns it
 * to JS as JSON.
 */
package com.brasavia.browser

import com.brasavia.browser.model.TakeOssVideoModel
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.camera.VideoResponse
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils

/**
 * 获取视频后的回调
 *
 * @param model videoModel
 * @param function function
 */
internal class SelectVideoCallback2(private val model: TakeOssVideoModel, private val function: CallBackFunction?) :
    (VideoResponse) -> Unit {

    override fun invoke(it: VideoResponse) {
        // The response is changed in place before toJson runs, so the model's bucketType appears
        // in the JSON.
        it.bucketType = model.bucketType
        LogUtils.info("MKBrowserFragment", "takeossvideo rep = " + it.toJson())
        function?.onCallBack(it.toJson())
    }
}
