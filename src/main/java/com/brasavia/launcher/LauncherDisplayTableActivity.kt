package com.brasavia.launcher

import android.Manifest
import android.widget.Button
import android.widget.TextView
import com.brasavia.camera.TakePhotoActivity
import com.brasavia.screenrecorder.ScreenRecordService
import com.brasavia.screenrecorder.dialog.RecordSaveDialog
import com.brasavia.screenrecorder.util.RecordInfo
import com.drabelia.cameraview.CameraXView
import com.drabelia.mkbase.ext.launchCatching
import com.drabelia.mkbase.ext.lifecycleScope
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtil
import res.R

/**
 * 展台
 */
class LauncherDisplayTableActivity : BaseLauncherActivity(R.layout.activity_evaluation) {
    override fun startTarget() {
        PermissionUtils.requestWithRationale(
            this,
            true, {
                TakePhotoActivity.startAlbum(
                    this, "MODE_BOOTH",
                    "3",
                    object : TakePhotoActivity.RecordCallback {
                        override fun onRecord(
                            cameraView: CameraXView,
                            btnRecord: Button,
                            tvTime: TextView
                        ) {
                            // Repeated fast clicks on the button are ignored.
                            if (!ClickUtils.canClick(btnRecord)) {
                                return
                            }
                            // Camera recording is refused while the screen recorder service is
                            // running.
                            if (ServiceUtils.isServiceRunning(
                                    ScreenRecordService::class.java
                                )
                            ) {
                                ToastUtil.showToast("录屏中...")
                                return
                            }
                            if (cameraView.isRecording) {
                                // A stop request under 3000 ms, for example at 2500 ms, only shows
                                // a toast, and recording continues.
                                if (cameraView.videoDuration < 3000) {
                                    ToastUtil.showToast("录制时间过短")
                                    return
                                }
                                cameraView.stopRecording()
                            } else {
                                // The label switches to 结束 while recording, and the last lambda
                                // sets it back to 录制. Errors go to showError instead of escaping
                                // the coroutine.
                                cameraView.context.lifecycleScope.launchCatching({
                                    btnRecord.text = "结束"
                                    PermissionUtils.checkPermissions(
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO
                                    )
                                    // The dialog is built only after startRecording returns. It
                                    // takes the returned path and the duration read at that
                                    // moment.
                                    val info = RecordInfo()
                                    // 最长录制一小时
                                    info.path = cameraView.startRecording(info.path, 3600000L)
                                    info.time = cameraView.videoDuration
                                    info.cls = "0133"
                                    // If there is no top activity, no save dialog is shown.
                                    ActivityHolder.getTopActivity()?.let {
                                        RecordSaveDialog(
                                            it,
                                            info
                                        ).show()
                                    }
                                }, {
                                    ToastUtil.showError(it)
                                }) {
                                    btnRecord.text = "录制"
                                }
                            }
                        }
                    })
                // This runs right after TakePhotoActivity is started, so the launcher leaves the
                // back stack.
                finish()
            },
            {
                finish()
            },
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

}
