/*
 * Runs a video-recording screen built around a camera view. The record button starts a coroutine
 * that switches the controls to recording mode, records to a new .mp4 in the recordings directory
 * with a time cap, and then opens a preview screen with the resulting path. Pressing the button
 * again while recording stops it, unless less than three seconds have been captured. initView2
 * binds the camera view to this activity's lifecycle, and the view's LiveData drive the
 * camera-toggle visibility and the remaining-time label.
 */
package com.brasavia.camera.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.brasavia.camera.CameraPaths
import com.brasavia.lib_camera.R
import com.brasavia.lib_camera.databinding.ActivityTakeVideoXBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import androidx.core.content.ContextCompat
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import ui.binding.ActivityViewBinding
import java.io.File

@RequiresApi(21)
class TakeVideoXActivity : BaseActivity(R.layout.activity_take_video_x, true), View.OnClickListener {

    override fun onBackPressedSupport() {
        // Back is ignored while recording, so the screen cannot close mid-capture; the cancel
        // button is also hidden during recording.
        if (binding.cameraView.isRecording) return
        super.onBackPressedSupport()
    }

    private val binding: ActivityTakeVideoXBinding by ActivityViewBinding(ActivityTakeVideoXBinding::class.java, this)

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_start_or_stop -> startOrStopRecord()
            R.id.tv_cancel -> finish()
            R.id.iv_toggle_camera -> {
                // The toggle stays disabled for the duration of the switchCamera call.
                binding.ivToggleCamera.isEnabled = false
                binding.cameraView.switchCamera()
                binding.ivToggleCamera.isEnabled = true
            }
            R.id.iv_flash -> {
                if (binding.cameraView.hasFlashUnit()) {
                    // The icon is set in the callback by reading the torch state back from the
                    // camera view, not by assuming the requested state took effect.
                    binding.cameraView.setTorch(!binding.cameraView.isTorchOn()) {
                        binding.ivFlash.setImageResource(if (binding.cameraView.isTorchOn()) R.drawable.icon_flashlamp_n else R.drawable.icon_flashlamp_s)
                    }
                } else {
                    ToastUtils.showToast("本机没有闪光灯")
                }
            }
        }
    }

    // Maximum duration is passed in seconds; defaults to 5 minutes
    private val maxTime by lazy { intent?.getLongExtra("KEY_MAX_DURATION", 0)?.takeIf { it != 0L }?.times(1000) ?: 300000L }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake for the whole activity, so the screen does not time out during a
        // recording.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    @SuppressLint("SetTextI18n")
    override fun initView2() {
        binding.ivStartOrStop.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.ivToggleCamera.setOnClickListener(this)
        binding.ivFlash.setOnClickListener(this)
        // Integer division truncates, so a 90-second limit (90000 ms) is shown as 1 minute.
        binding.videoTipText.text = "最多支持录制${maxTime / 60000}分钟"
        binding.cameraView.bindLifecycle(this)
        // The camera toggle appears only after the camera reports ready, and only if a front
        // camera exists.
        binding.cameraView.cameraReady.observe(this) { binding.ivToggleCamera.setVisibilityState(binding.cameraView.hasFrontCamera()) }
        binding.cameraView.remainingVideoTime.observe(this) { time ->
            val minutes = TimeUtils.formatMinutes(time)
            val seconds = TimeUtils.formatSeconds(time)
            val minuteSecondsResult = "$minutes:$seconds"
            binding.videoTimeText.text = minuteSecondsResult
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startOrStopRecord() {
        // Without the camera permission, a tap does nothing and shows no message.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) return
        if (binding.cameraView.isRecording) {
            // Recordings shorter than 3 seconds are not accepted
            if (binding.cameraView.videoDuration < 3000L) {
                ToastUtils.showToast("录制时间过短")
            } else {
                binding.cameraView.stopRecording()
            }
        } else {
            // Failures are shown as a toast of the exception message, when it has one.
            lifecycleScope.launchWithCatch(
                {
                    binding.ivStartOrStop.setImageResource(R.drawable.luzhizhong_icon)
                    // Cancel and the camera toggle are hidden so that neither can be used during
                    // capture.
                    binding.tvCancel.setGone()
                    binding.ivToggleCamera.setGone()
                    binding.videoTimeText.setSolid(parseColor("#EA4E3D"))
                    // A UUID file name gives each recording its own file in the recordings
                    // directory.
                    val dest = CameraPaths.getRecordVideosPath() + File.separator + NumberUtils.getUUID() + ".mp4"
                    // maxTime caps the recording length. The path returned here, not dest, is the
                    // one that gets previewed.
                    val videoPath = binding.cameraView.startRecording(dest, maxTime)
                    openPreview(videoPath)
                },
                { it.message?.let { message -> ToastUtils.showToast(message) } }
            ) {
                // This trailing block returns the timer text, its background and the buttons to
                // the idle state, and checks again for a front camera before showing the toggle.
                binding.videoTimeText.text = "00:00"
                binding.videoTimeText.setSolid(0)
                binding.tvCancel.setVisible()
                binding.ivToggleCamera.setVisibilityState(binding.cameraView.hasFrontCamera())
                binding.ivStartOrStop.setImageResource(R.drawable.luzhi_icon)
            }
        }
    }

    private fun openPreview(path: String) {
        // putAll runs after the path is set, so the caller's extras win on any key clash. Only
        // RESULT_OK from the preview is passed back and closes this screen; any other result
        // leaves the user here.
        DLauncher.ofFragmentActivity(this).launchIntent(
            VideoPreviewActivity.createIntent(
                this, bundleOf("KEY_VIDEO_PATH" to path).apply { intent.extras?.let { putAll(it) } }
            )
        ) { resultCode, data -> if (resultCode == Activity.RESULT_OK) setResult(Activity.RESULT_OK, data).also { finish() } }
    }

    companion object {}
}
