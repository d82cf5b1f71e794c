/*
 * A ConstraintLayout that records an MP3 clip, lets the user play it back, and passes the result
 * to an AudioRecordListener. Tapping start stops any playback, asks for microphone and storage
 * permission, starts the recorder and moves to the recording state. From then on, the recorder's
 * progress listener drives the timer and both level bars, and its stop listener moves the view to
 * the finished state, where playView shows the clip. Delete and send each notify the listener and
 * then call resetRecording(). All visibility changes go through applyState, keyed on recordState.
 */
package com.brasavia.common.audio.record

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import cn.qssq666.voiceutil.record.MP3RecordManager
import cn.qssq666.voiceutil.record.RecordFactory
import com.brasavia.common.R
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.databinding.LayoutCommonAudioRecordViewBinding
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.ToastUtils
import app.config.AppPaths
import recorder.Recorder
import recorder.RecorderFactory
import app.media2.MediaFileManager
import ui.binding.InflateViewBinding
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

//自定义录音view，输出路径是固定的
class AudioRecordView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), View.OnClickListener {
    /**
     * Declared as Recorder, but the progress listener casts it to MP3RecordManager to read the
     * volume.
     */
    private val recordManager: Recorder = RecordFactory.getMp3RecordInstance()
    private val binding by InflateViewBinding(
        LayoutCommonAudioRecordViewBinding::class.java,
        LayoutInflater.from(context),
        this
    )
    /**
     * Starts at STATE_READY, so applyState(STATE_READY) before any recording changes nothing, and
     * the first visibility comes from the layout.
     */
    private var recordState = STATE_READY
    private var listener: AudioRecordListener? = null

    init {
        setBackgroundColor(Color.WHITE)
        //绑定事件
        binding.imgAudioStart.setOnClickListener(this)
        binding.imgAudioStop.setOnClickListener(this)
        binding.tvAudioDelete.setOnClickListener(this)
        binding.tvAudioSend.setOnClickListener(this)
        binding.audioLevelLeft.setReverseLayout(true)
        setupCallbacks()
    }

    /**
     * Runs only on a real change of state, so repeating a state skips both the view updates and
     * onRecordStarted(). STATE_FINISH hands playView the elapsed value and the absolute path of
     * the recorder's file.
     */
    private fun applyState(state: Int) {
        if (recordState != state) {
            recordState = state

            when (recordState) {
                STATE_READY -> {
                    binding.imgAudioStart.visibility = View.VISIBLE
                    binding.imgAudioStop.visibility = View.INVISIBLE
                    binding.playView.visibility = View.INVISIBLE
                    binding.bottomBarGroup.visibility = View.INVISIBLE
                    binding.audioLevelGroup.visibility = View.GONE
                }
                STATE_PROGRESS -> {
                    binding.imgAudioStart.visibility = View.INVISIBLE
                    binding.imgAudioStop.visibility = View.VISIBLE
                    binding.playView.visibility = View.INVISIBLE
                    binding.bottomBarGroup.visibility = View.INVISIBLE
                    binding.audioLevelGroup.visibility = View.VISIBLE
                    // The minutes field is always 0, so getElapsed() = 7 shows 0'07''. The fixed locale
                    // keeps the output independent of the device locale.
                    binding.timeText.text = String.format(Locale.CANADA, "0'%02d''", recordManager.getElapsed())
                    listener?.onRecordStarted()
                }
                STATE_FINISH -> {
                    binding.imgAudioStart.visibility = View.INVISIBLE
                    binding.imgAudioStop.visibility = View.INVISIBLE
                    binding.playView.visibility = View.VISIBLE
                    binding.bottomBarGroup.visibility = View.VISIBLE
                    binding.audioLevelGroup.visibility = View.GONE
                    binding.playView.setData(
                        recordManager.getElapsed(),
                        recordManager.getFile().absolutePath
                    )
                }
            }
        }
    }

    /**
     * Installs a RecordFileProvider in MediaFileManager and wires the recorder's progress, stop
     * and amplitude listeners. Progress arrives in milliseconds and is cut to whole seconds, so
     * 7400 ms shows 0'07''.
     */
    private fun setupCallbacks() {
        MediaFileManager.setProvider(RecordFileProvider())
        recordManager.setProgressListener { progressMs ->
            val progress = (progressMs / 1000).toInt()
            binding.timeText.text = String.format(Locale.CANADA, "0'%02d''", progress)
            // The instance from RecordFactory.getMp3RecordInstance() must be an MP3RecordManager, or this
            // cast throws ClassCastException.
            val volume = (recordManager as MP3RecordManager).getVolume()
            // Divides by one seventh of getMaxVolume(): with getMaxVolume() = 700 and a volume of 200, the level is 200
            // / 100 = 2.
            val level = volume / (recordManager.getMaxVolume() / 7)
            binding.audioLevelLeft.setLevel(level)
            binding.audioLevelRight.setLevel(level)
        }
        // This stop listener is the only place that sets STATE_FINISH.
        recordManager.setStopListener {
            applyState(STATE_FINISH)
        }
        // The amplitude listener gets a reference to this view.
        recordManager.setAmplitudeListener(AudioRecordViewListener(this))
    }

    /**
     * 重置录制
     */
    fun resetRecording() {
        // Stops playback, releases the recorder, returns the views to the ready layout and clears
        // the timer. The order matters: the view goes back to STATE_READY only after the recorder
        // is released.
        AudioPlayManager.stop()
        RecorderFactory.release(recordManager)
        applyState(STATE_READY)
        binding.timeText.text = ""
    }

    override fun onClick(view: View) {
        val id = view.id
        when (id) {
            R.id.img_audio_start -> {
                // Only the start button is debounced. Stop, delete and send are not.
                if (!ClickUtils.isClickAllowed(view)) {
                    return
                }
                AudioPlayManager.stop()
                // The grant callback starts the recorder before switching state. If start2 throws
                // IOException, the view stays in STATE_READY and the error is only printed.
                PermissionUtils.requestWithRationale(
                    ActivityHolder.getTopActivity(), true, {
                        try {
                            recordManager.start2(60)
                            applyState(STATE_PROGRESS)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    },
                    { },
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
            R.id.img_audio_stop -> {
                // The tap is ignored unless isRecording() returns true.
                if (!recordManager.isRecording()) {
                    return
                }
                // Under 1, only a toast is shown and the state is kept. Otherwise stop() is called,
                // and the move to STATE_FINISH comes from the stop listener.
                if (recordManager.getElapsed() < 1) {
                    ToastUtils.showShort("录制时间过短")
                } else {
                    recordManager.stop()
                }
            }
            R.id.tv_audio_delete -> {
                // The listener hears onCancel() before the recorder and views are reset.
                listener?.onCancel()
                resetRecording()
            }
            R.id.tv_audio_send -> {
                // Duration and path are read before resetRecording() runs. With no listener set,
                // nothing is reported, but the reset still happens.
                listener?.let {
                    val duration = recordManager.getElapsed()
                    val filePath = recordManager.getFile().absolutePath
                    it.onRecordComplete(duration, filePath)
                }
                resetRecording()
            }
        }
    }

    /**
     * Accepts null, which turns off every callback.
     */
    fun setAudioFinishRecorderListener(listener: AudioRecordListener?) {
        this.listener = listener
    }

    /**
     * resolveName gives null for any name. Each getMp3File() call first makes sure the record
     * directory exists, then returns a new path named with a random UUID and the .mp3 extension.
     */
    class RecordFileProvider : MediaFileManager.FilePathProvider {

        override fun resolveName(fileName: String): String? = null

        override fun getCacheDir(): File {
            return File(AppPaths.getCacheAudioDir())
        }

        override fun getMp3File(): File {
            val dir = AppPaths.getRecordAudioDir()
            FileUtils2.createOrExistsDir(dir)
            return File(dir, UUID.randomUUID().toString() + ".mp3")
        }
    }

    //返回路径
    interface AudioRecordListener {
        fun onRecordStarted()
        fun onCancel()
        //录制完成 返回 录制时长和存储路径
        fun onRecordComplete(duration: Int, path: String)
    }

    /**
     * Codes for the three states held in recordState. Only their differences matter.
     */
    companion object {
        private const val STATE_READY = 1
        private const val STATE_PROGRESS = 2
        private const val STATE_FINISH = 3
    }

}
