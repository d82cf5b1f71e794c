/*
 * Opens the photo-taking screen and waits for its result. If the screen returns RESULT_OK, it
 * sends the image list from the result intent to the bridge callback as a JSON array.
 */
package com.brasavia.browser

import android.app.Activity

import com.brasavia.camera.ui.TakePhotoNewActivity
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils

/**
 *
 * @desc: 拍照图片返回
 *
 */
class ImagesResultAction(
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction?
) : () -> Unit {

    override fun invoke() {
        TakePhotoNewActivity.start(
            fragment._mActivity,
            "MODE_EXPLAIN",
            "3",
            false,
            true,
            { resultCode, data ->
                if (resultCode == Activity.RESULT_OK) {
                    // A cancelled capture, a null intent or a missing KEY_IMAGE_LIST extra all
                    // skip the callback, so the page gets no reply at all.
                    data?.let {
                        it.getStringArrayListExtra("KEY_IMAGE_LIST")?.let { uris ->
                            LogUtils.logWithTag("TakePhotoNewActivity result", GsonUtil.toJson(uris))
                            function?.onCallBack(GsonUtil.toJson(uris))
                        }
                    }
                }
            }
        )
    }

}
