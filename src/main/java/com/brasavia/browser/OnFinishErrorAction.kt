/*
 * Marks a failed upload by setting success to "0" in the shared result map. It then sends the map
 * as JSON to the fragment's ossRecordCallback, if that is set.
 */
package com.brasavia.browser

import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.utils.GsonUtil

/**
 *
 * @desc: 上传失败时回调结果
 *
 */
class OnFinishErrorAction(
    private val map: MutableMap<String, String?>,
    private val fragment: MKBrowserFragment
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        map["success"] = "0"
        val function: CallBackFunction? = fragment.ossRecordCallback
        function?.onCallBack(GsonUtil.toJson(map))
    }
}
