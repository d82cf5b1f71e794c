/*
 * Handles a finished recording from MediaRecordDialog. It builds a reply map from the record model
 * and the recorded file. Only when the fragment has an ossRecordCallback does it start an upload
 * in the fragment's scope, with that map passed to the catch action as well.
 */
package com.brasavia.browser

import com.brasavia.browser.model.TakeOssRecordModel
import com.brasavia.common.audio.record.MediaRecordDialog
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.utils.FileUtils2
import java.io.File
import kotlin.jvm.internal.Ref

internal class MKBrowserFragmentRegisterHandler13Listener(
    private val recordModel: Ref.ObjectRef<TakeOssRecordModel?>,
    private val fragment: MKBrowserFragment,
) : MediaRecordDialog.DialogRecordListener {
    override fun onRecordComplete(duration: Int, filePath: String) {
        val replyJson: HashMap<String, String?> = HashMap()

        // The model is read through the shared Ref when recording completes. It must be non-null
        // then, since each !! here throws otherwise.
        replyJson["bucketname"] = recordModel.element!!.bucketname
        replyJson["bucketType"] = recordModel.element!!.bucketType
        // The size is the file's byte length as a decimal string, and a missing file gives 0.
        replyJson["filesize"] = File(filePath).length().toString()
        replyJson["md5"] = FileUtils2.getFileMD5ToString(filePath)
        replyJson["objectkey"] = recordModel.element!!.objectkey

        replyJson["audioduration"] = duration.toString()

        if (fragment.ossRecordCallback != null) {
            // Falls back to basefile when the record's bucketType is null.
            var bucketType = "basefile"
            val recordBucketType = recordModel.element?.bucketType
            if (recordBucketType != null) {
                bucketType = recordBucketType
            }
            fragment.scope.launchWithCatch(
                block = OssUploadSuspendAction(recordModel, filePath, bucketType, fragment, replyJson),
                catchBlock = OnFinishErrorAction(replyJson, fragment)
            )
        }
    }
}
