/*
 * Records a video from the device camera and hands the file on to a preview screen. The preview
 * surface drives the camera: creating it opens the shared CameraManager2 camera, sizes the preview
 * view and starts the preview, and destroying it releases the camera. Tapping the record button
 * alternates between starting and stopping. Starting needs the camera unlocked before
 * CameraRecorder can use it, and stopping locks it again. A timer callback counts down the
 * remaining time and stops the recording by itself at the limit. A finished file goes to
 * VideoPreviewActivity, and an OK result from there is passed back to this screen's caller before
 * it closes.
 */
package com.brasavia.camera.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.View
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import com.brasavia.camera.CameraPaths
import com.brasavia.camera.manager.CameraManager2
import com.brasavia.camera.manager.CameraRecorder
import com.brasavia.lib_camera.R
import com.brasavia.lib_camera.databinding.ActivityTakeVideoBinding
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.color
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.media.CameraSize
import ui.binding.ActivityViewBinding
import java.io.File
import kotlin.math.max
import kotlin.math.min

/**
 * 录制视频
 */
class TakeVideoActivity : BaseActivity(R.layout.activity_take_video, true), SurfaceHolder.Callback,
    View.OnClickListener {
    private val binding: ActivityTakeVideoBinding by ActivityViewBinding(ActivityTakeVideoBinding::class.java, this)
    private val cameraRecorder by lazy { CameraRecorder() }
    /**
     * Screen size arranged to match the current orientation, so the short side is the width in
     * portrait; for example a 1080x2340 screen in portrait gives CameraSize(1080, 2340), and the
     * same screen in landscape gives CameraSize(2340, 1080).
     */
    private val targetSize by lazy {
        val screenWidth = ScreenSizeUtils.getScreenWidth()
        val screenHeight = ScreenSizeUtils.getScreenHeight()
        val isPortrait =
            AppContextHolder.getContext().resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        if (isPortrait) {
            CameraSize(min(screenWidth, screenHeight), max(screenWidth, screenHeight))
        } else {
            CameraSize(max(screenWidth, screenHeight), min(screenWidth, screenHeight))
        }
    }

    // The extra is given in seconds; without it recording is limited to 5 minutes.
    private val maxTime by lazy {
        // An extra of 0 is treated as absent, so it also falls back to the default; an extra of
        // 120 gives 120000 ms.
        val maxDuration = intent?.getLongExtra("KEY_MAX_DURATION", 0)?.takeIf { it != 0L }
        maxDuration?.let { it * 1000 } ?: 300000L
    }
    /**
     * Set when a start is attempted and kept after stopping; the recorder's progress callback
     * writes the elapsed milliseconds into it.
     */
    private var recording: VideoRecord? = null


    /**
     * Turns the torch off and then sets the flash icon from the torch state the manager reports,
     * before stopping the preview and releasing the camera.
     */
    private fun releaseCamera() {
        CameraManager2.instance.run {
            this.setFlashlight(false)
            binding.ivFlash.setImageResource(
                if (this.isTorchOn()) R.drawable.sgdk_icon else R.drawable.shanguangdeng_icon
            )
            this.stopPreview()
            this.release()
        }
    }

    /**
     * If the camera cannot be opened, the error is logged and no preview starts; sizing, focus and
     * preview are only done on an opened camera.
     */
    private fun startPreview(holder: SurfaceHolder) {
        val cameraManager = CameraManager2.instance
        try {
            cameraManager.openCamera(holder)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.error("TakeVideoActivity", e.message)
            return
        }
        adjustPreviewSize()
        cameraManager.enableContinuousFocus()
        cameraManager.startPreview()
    }

    /**
     * Scales the preview view to the camera's preview aspect ratio. In portrait with a 1920x1080
     * preview the ratio is about 1.78, so a 1080-wide screen gives a 1080x1920 view; in landscape
     * the width is ratio times the screen height.
     */
    private fun adjustPreviewSize() {
        val previewSize = CameraManager2.instance.previewSize
        val ratio = previewSize.x.toFloat() / previewSize.y
        val targetPreviewSize =
            if (targetSize.isLandscape) {
                Point((ratio * targetSize.height).toInt(), targetSize.height)
            } else {
                Point(targetSize.width, (targetSize.width * ratio).toInt())
            }

        // A size that rounds to zero leaves the current layout as it is.
        if (targetPreviewSize.x == 0 || targetPreviewSize.y == 0) {
            return
        }

        binding.previewView.layoutParams = binding.previewView.layoutParams.apply {
            // The cast expects the preview view to sit in a ConstraintLayout and throws otherwise.
            this as ConstraintLayout.LayoutParams
            width = targetPreviewSize.x
            height = targetPreviewSize.y
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startOrStopRecord() {
        // Stop branch: anything shorter than 3000 ms shows a toast and keeps recording.
        if (cameraRecorder.isRecording() && recording != null) {
            val record = recording!!
            if (record.duration < 3000) {
                ToastUtils.show("录制时间过短")
                return
            }
            cameraRecorder.stopRecording()
            CameraManager2.instance.lockCamera()
            binding.stvTime.text = "00:00"
            binding.stvTime.setSolid(Color.TRANSPARENT)
            setVisible(binding.tvCancel)
            setVisible(binding.ivToggleCamera)
            openVideoPreview(record.path)
            binding.ivStartOrStop.setImageResource(R.drawable.luzhi_icon)
        } else {
            // The button stays disabled while starting so a second tap cannot begin a second
            // start, and both outcomes below enable it again.
            binding.ivStartOrStop.isEnabled = false
            CameraManager2.instance.run {
                // The camera must be unlocked before the recorder can take it; if unlocking fails,
                // nothing is created.
                if (this.unlockCamera()) {
                    recording = VideoRecord()
                    val startRecording =
                        cameraRecorder.startRecording(
                            this.getCamera()!!, recording!!.path, this.getCameraId()
                        ) {
                            // The callback gets the elapsed milliseconds and shows the remaining
                            // time; with a 300000 ms limit and 65000 ms elapsed it shows 235000 ms
                            // as minutes and seconds.
                            recording?.duration = it
                            val duration = maxTime - it
                            binding.stvTime.text =
                                TimeUtils.formatMinutes(duration) + ":" + TimeUtils.formatSeconds(
                                    duration
                                )
                            // At zero this calls back into the stop branch, because the recorder
                            // is running and recording is set.
                            if (duration <= 0) {
                                startOrStopRecord()
                            }
                        }
                    binding.ivStartOrStop.isEnabled = true
                    if (startRecording) {
                        binding.ivStartOrStop.setImageResource(R.drawable.luzhizhong_icon)
                        setGone(binding.tvCancel)
                        setGone(binding.ivToggleCamera)
                        binding.stvTime.setSolid("#EA4E3D".color)
                    } else {
                        ToastUtils.show("录制失败")
                        // A failed start locks the camera again so the preview keeps control of
                        // it.
                        this.lockCamera()
                    }
                } else {
                    binding.ivStartOrStop.isEnabled = true
                    ToastUtils.show("锁定相机失败")
                }
            }
        }
    }

    /**
     * The bundle carries the video path together with every extra this screen received. Only
     * RESULT_OK is passed back and closes this screen; any other result leaves it open for a new
     * recording.
     */
    private fun openVideoPreview(videoPath: String) {
        DLauncher.ofFragmentActivity(this@TakeVideoActivity).launchIntent(
            VideoPreviewActivity.createIntent(
                this,
                Bundle().apply {
                    putString("KEY_VIDEO_PATH", videoPath)
                    putAll(intent.extras)
                }
            )) { resultCode, data ->
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Back is ignored while a recording is running.
     */
    override fun onBackPressedSupport() {
        if (cameraRecorder.isRecording()) {
            return
        }
        super.onBackPressedSupport()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_start_or_stop -> {
                startOrStopRecord()
            }

            R.id.tv_cancel -> {
                finish()
            }

            // The button is disabled during the switch, which stops the preview, reopens the
            // camera on the same surface, restarts the preview and then turns focus back on.
            R.id.iv_toggle_camera -> {
                binding.ivToggleCamera.isEnabled = false
                CameraManager2.instance.run {
                    this.stopPreview()
                    this.switchCamera(binding.previewView.holder)
                    this.startPreview()
                    this.enableContinuousFocus()
                }
                binding.ivToggleCamera.isEnabled = true

            }

            R.id.iv_flash -> {
                val cameraManager = CameraManager2.instance
                if (!cameraManager.hasFlash()) {
                    ToastUtils.show("本机没有闪光灯")
                    return
                }
                // The icon is set from the torch state read after the change, not from the
                // requested value.
                val isTurnOn = !cameraManager.isTorchOn()
                cameraManager.setFlashlight(isTurnOn)
                binding.ivFlash.setImageResource(
                    if (cameraManager.isTorchOn()) R.drawable.sgdk_icon else R.drawable.shanguangdeng_icon
                )
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        LogUtils.debug("surfaceChanged ")
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        startPreview(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        releaseCamera()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A recording still running when the screen goes is stopped, which releases its recorder.
        if (cameraRecorder.isRecording()) cameraRecorder.stopRecording()
    }

    /**
     * The tip uses whole minutes through integer division, so a 90 s limit shows 1. The camera
     * toggle is shown only when a front camera exists.
     */
    @SuppressLint("SetTextI18n")
    override fun initView2() {
        binding.previewView.holder.addCallback(this)
        binding.ivStartOrStop.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.ivToggleCamera.setOnClickListener(this)
        binding.ivFlash.setOnClickListener(this)
        binding.tvTip.text = "最多支持录制${maxTime / 60000}分钟"
        binding.ivToggleCamera.setVisibilityState(CameraManager2.instance.hasFrontCamera())
    }

    companion object {
        /**
         * Builds an intent for TakeVideoXActivity, carrying the time limit, object name and bucket
         * name under the keys this screen reads.
         */
        fun createIntent(
            context: Context,
            maxRecordTime: Long?,
            objectName: String?,
            bucketName: String?
        ): Intent {
            return bundleOf(
                "KEY_MAX_DURATION" to maxRecordTime,
                "KEY_OBJECT_KEY" to objectName,
                "KEY_BUCKET_NAME" to bucketName
            ).let {
                Intent(context, TakeVideoXActivity::class.java).apply {
                    putExtras(it)
                }
            }
        }
    }

    /**
     * Its file path is built once at construction: the record directory, a unique number and an
     * .mp4 ending.
     */
    @Keep
    private class VideoRecord {
        val path = "${CameraPaths.getRecordVideosPath()}${File.separator}${NumberUtils.uniqueNumber()}.mp4"
        var duration: Long = 0
    }
}
