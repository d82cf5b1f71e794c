package com.brasavia.browser

import com.brasavia.common.audio.record.MediaRecordDialog
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil

import java.util.HashMap

/**
 * @description:录音完成后回调
 *
 */
class AudioRecordCallback(private val fragment: MKBrowserFragment) :
    MediaRecordDialog.DialogRecordListener {

    /**
     * Returns before reading the file when no JS callback is waiting, so nothing is encoded
     * needlessly.
     */
    override fun onRecordComplete(time: Int, filePath: String) {
        if (fragment.getJsFunc() == null) {
            return
        }
        val map = HashMap<String, String>()
        map["duration"] = time.toString()
        // The whole file is base64-encoded into a single string.
        map["data"] = FileUtils2.encodeBase64File(filePath)
        fragment.getJsFunc()?.onCallBack(GsonUtil.toJson(map))
    }
}
