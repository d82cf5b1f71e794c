/*
 * Records audio from a bottom popup and reports the finished file. Tapping the start image asks
 * for permissions, then starts the recorder capped at maxDuration, switches to the recording
 * state, blocks dismissal and listens for phone-state broadcasts. The recorder's progress listener
 * drives the time text and both level rows. Its stop listener calls finishRecording, which reports
 * the elapsed time and path to the callback, releases the recorder, resets the state and
 * dismisses.
 */
package com.brasavia.common.audio.record

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import app.config.AppPaths
import app.media2.MediaFileManager
import com.brasavia.common.R
import com.brasavia.common.databinding.DialogAudioRecordViewBinding
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setInvisible
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import razerdp.basepopup.BasePopupWindow
import recorder.AudioRecorder
import recorder.Recorder
import recorder.RecorderFactory
import ui.popup.PopupViewBinding
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

class AudioRecordDialog(context: Context, private var callback: RecordCallback?) : BasePopupWindow(context), View.OnClickListener {
    private val binding by PopupViewBinding(DialogAudioRecordViewBinding::class.java)

    /**
     * Zero means unset, and the getter then returns 600. The value is compared with the elapsed
     * seconds, and the hint shows it in minutes, so 600 shows 10min.
     */
    var maxDuration = 0
        get() = if (field == 0) 600 else field
        set(value) {
            field = value
            binding.tvAudioTime.hint = "点击录音（最多${maxDuration / 60}min)"
        }

    var state = stateNormal
        /**
         * Returns early when the value is unchanged, so the views only change on a real
         * transition.
         */
        private set(value) {
            if (field == value) return
            field = value
            when (value) {
                stateNormal -> {
                    binding.imgAudioStart.setVisible()
                    binding.groupStop.setInvisible()
                    binding.groupAudioLevel.setGone()
                    binding.cpvStop.setProgress(0)
                }

                stateRecording -> {
                    binding.imgAudioStart.setInvisible()
                    binding.groupStop.setVisible()
                    binding.groupAudioLevel.setVisible()
                    // Elapsed seconds are shown as minutes'seconds'', so 75 shows as 1'15''.
                    val timeStr = String.format(Locale.CANADA, "%d'%02d''", recordManager.getElapsed() / 60, recordManager.getElapsed() % 60)
                    binding.tvAudioTime.text = timeStr
                }
            }
        }

    private val recordManager: Recorder = RecorderFactory.create()

    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(0x33000000)
        binding.imgAudioStart.setOnClickListener(this)
        binding.cpvStop.setOnClickListener(this)
        binding.cpvStop.setMax(600)
        // The left row lights from its far end, mirroring the right row.
        binding.audioLevelLeft.setReverseLayout(true)
        binding.tvAudioTime.hint = "点击录音（最多${maxDuration / 60}min)"
        setupRecorder()
        // Runs before every show and turns dismissal back on, because starting a recording turns
        // it off.
        setOnBeforeShowCallback { _, _, _ ->
            setBackPressEnable(true)
            setOutSideDismiss(true)
            true
        }
    }

    private fun setupRecorder() {
        // Output file locations for MediaFileManager come from RecordFileProvider.
        MediaFileManager.setProvider(RecordFileProvider())
        recordManager.setProgressListener { progress -> updateProgress(progress) }
        recordManager.setAmplitudeListener(AudioRecordDialogListener(this))
    }

    private fun updateProgress(progress: Int) {
        // progress is in milliseconds: 83500 becomes 83 s and shows as 1'23''.
        val s: Int = progress / 1000
        val timeStr = String.format(Locale.CANADA, "%d'%02d''", s / 60, s % 60)
        binding.tvAudioTime.text = timeStr
        val rc = recordManager
        if (rc is AudioRecorder) {
            // Amplitude is split into seven bands of getMaxDuration()/7. With 700 each band is
            // 100, so amplitude 350 gives level 3. getMaxDuration() must be at least 7, or the
            // divisor is zero.
            val level = rc.getAmplitude() / (rc.getMaxDuration() / 7)
            binding.audioLevelLeft.setLevel(level)
            binding.audioLevelRight.setLevel(level)
        }
    }

    /**
     * 手动停止录制
     */
    fun stopRecord() {
        // Under one elapsed second it only shows a toast and keeps recording. Otherwise it stops,
        // and the stop listener then runs finishRecording.
        if (recordManager.isRecording() && recordManager.getElapsed() < 1) {
            ToastUtils.show("录制时间过短")
        } else recordManager.stop()
    }

    private val phoneStateReceiver = object : BroadcastReceiver() {
        // Unregisters itself before stopping, so the later unregister in finishRecording throws
        // and is caught there.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent?.action) {
                LogUtils.log("收到PHONE_STATE广播，结束录制")
                this@AudioRecordDialog.context?.unregisterReceiver(this)
                if (recordManager.isRecording()) recordManager.stop()
                dismiss()
            }
        }
    }

    private fun finishRecording() {
        // Reports only when a recording was running, and clamps the elapsed time: 605 with a cap
        // of 600 reports 600.
        if (state == stateRecording) {
            var elapsed = recordManager.getElapsed()
            if (elapsed > maxDuration) {
                elapsed = maxDuration
            }
            callback?.onRecordFinished(elapsed, recordManager.getFile().absolutePath)
        }
        // The receiver may already be unregistered by itself, or never registered, so
        // IllegalArgumentException is swallowed.
        try {
            context?.unregisterReceiver(phoneStateReceiver)
        } catch (e: IllegalArgumentException) {
        }
        RecorderFactory.release(recordManager)
        // The state is reset only after the check above, so that check still sees the recording
        // state.
        state = stateNormal
        binding.tvAudioTime.text = ""
        dismiss()
    }

    override fun onClick(v: View) {
        if (!ClickUtils.isValidClick(v)) {
            return
        }
        when (v.id) {
            R.id.img_audio_start -> {
                if (!ClickUtils.isValidClick(findViewById(R.id.cpv_stop))) {
                    return
                }
                // The block runs only when the permissions are granted. Denial does nothing.
                PermissionUtils.requestWithRationale(context, true, {
                    try {
                        // The stop listener is set before start2, so a stop at the cap reaches
                        // finishRecording.
                        recordManager.setStopListener { finishRecording() }
                        recordManager.start2(maxDuration)
                        // Reached only if start2 did not throw. On IOException the state stays
                        // normal, the listener is cleared and the recorder is released.
                        state = stateRecording
                        setBackPressEnable(false)
                        setOutSideDismiss(false)
                        context.registerReceiver(phoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
                    } catch (e: IOException) {
                        e.printStackTrace()
                        recordManager.setStopListener(null)
                        RecorderFactory.release(recordManager)
                        ToastUtils.show("录音失败")
                    }
                }, {}, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
            }

            R.id.cpv_stop -> {
                // Taps on the stop button are ignored unless a recording is running.
                if (!recordManager.isRecording()) {
                    return
                }
                stopRecord()
            }
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_audio_record_view)
    }

    override fun onCreateDismissAnimation(): Animation? {
        // Slides down by the full parent height over 350 ms.
        return TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                // X轴偏移的终点位置
                Animation.RELATIVE_TO_PARENT, 0f,
                // Y轴偏移的起始位置
                Animation.RELATIVE_TO_PARENT, 0f,
                // Y轴偏移的终点位置
                Animation.RELATIVE_TO_PARENT, 1f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
        }
    }

    override fun onCreateShowAnimation(): Animation? {
        // Slides up from one parent height below over 350 ms.
        return TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0f,
                // x轴偏移的终点位置
                Animation.RELATIVE_TO_PARENT, 0f,
                // y轴偏移的起始位置
                Animation.RELATIVE_TO_PARENT, 1f,
                // y轴偏移的终点位置
                Animation.RELATIVE_TO_PARENT, 0f
        ).apply {
            interpolator = DecelerateInterpolator()
            duration = 350
        }
    }

    /**
     * Each call to getMp3File creates the record directory if needed and names the file with a
     * random UUID. resolveName always returns null.
     */
    private class RecordFileProvider : MediaFileManager.FilePathProvider {

        override fun getCacheDir(): File {
            return File(AppPaths.getCacheAudioDir())
        }

        override fun getMp3File(): File {
            val absPath = AppPaths.getRecordAudioDir()
            FileUtils2.createOrExistsDir(absPath)
            val uuid = UUID.randomUUID()
            return File(absPath, "${uuid}.mp3")
        }

        override fun resolveName(name: String): String? {
            return null
        }
    }

    interface RecordCallback {
        /**
         * elapsed is in seconds, capped at maxDuration. recordingPath is the recorder file's
         * absolute path.
         */
        fun onRecordFinished(elapsed: Int, recordingPath: String)
    }

    companion object {
        /**
         * The state setter switches the views only between these two values.
         */
        private const val stateNormal = 1
        private const val stateRecording = 2
    }
}
