/*
 * Sends a finished audio recording to the fragment's callback as JSON holding the duration in
 * seconds and the file's Base64 content. Nothing is sent when no callback is set.
 */
package com.brasavia.browser

import com.brasavia.common.audio.record.AudioRecordDialog
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil

class AudioRecordCallback(private val fragment: MKX5BrowserFragment) :
    AudioRecordDialog.RecordCallback {
    override fun onRecordFinished(seconds: Int, filePath: String) {
        if (fragment.callback != null) {
            val audio = hashMapOf(
                "duration" to seconds.toString(),
                "data" to FileUtils2.encodeBase64File(filePath)
            )
            fragment.callback?.onCallBack(GsonUtil.toJson(audio))
        }
    }
}
