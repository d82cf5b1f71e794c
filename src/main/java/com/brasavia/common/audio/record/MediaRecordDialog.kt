/*
 * A bottom popup that records audio up to a time limit, optionally with pause and resume, and
 * reports the duration and file path to a DialogRecordListener. Start installs a stop listener
 * that sends every reported stop into finishRecording, then starts the recorder with
 * recordDuration, blocks back-press and outside dismissal, and registers a phone-state receiver.
 * The progress listener drives the timer and level bars. finishRecording reports only from the
 * recording or paused states, but it always resets the recorder, views and receiver and then
 * dismisses. Before each show, the callback restores dismissal and drops the receiver;
 * phoneReceiverRegistered keeps unregistration from running twice.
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
import com.brasavia.common.R
import com.brasavia.common.databinding.DialogAudioRecordViewBinding
import com.drabelia.mkbase.ext.gone
import com.drabelia.mkbase.ext.invisible
import com.drabelia.mkbase.ext.visible
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import app.config.AppPaths
import app.media2.MediaFileManager
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

//自定义录音view，输出路径是固定的mp3
class MediaRecordDialog(
    context: Context, private var listener: DialogRecordListener?
) : BasePopupWindow(context), View.OnClickListener {
    /**
     * A new AudioRecorder per dialog, used for starting, pausing, resuming, stopping, reading
     * progress and volume, and resetting.
     */
    private val recordManager = AudioRecorder()
    private val binding by PopupViewBinding(DialogAudioRecordViewBinding::class.java)
    private var recordState = STATE_READY
    /**
     * A stored 0 reads as 600, so the hint says 600 / 60 = 10 min. Integer division truncates, so
     * setting 150 shows 2 min. The same value caps the duration in finishRecording and is passed
     * to startWithLimit.
     */
    var recordDuration: Int = 0//最长时长
        get() {
            return if (field == 0) 600 else field
        }
        set(value) {
            field = value
            binding.tvAudioTime.hint = "点击录音（最多" + recordDuration / 60 + "min)"
        }

    /**
     * Affects only whether tvPause is shown. The tv_pause handler does not check it.
     */
    var paused: Boolean = false//是否允许暂停 false 不允许  true 允许

    init {
        setPopupGravity(Gravity.BOTTOM)
        setBackgroundColor(0x33000000)
        //绑定事件
        binding.imgAudioStart.setOnClickListener(this)
        binding.cpvStop.setOnClickListener(this)
        // Reads through the getter, so with nothing set yet the progress max is 600.
        binding.cpvStop.setMax(recordDuration)
        binding.audioLevelLeft.setReverseLayout(true)
        binding.tvAudioTime.hint = "点击录音（最多" + recordDuration / 60 + "min)"
        // paused is always false here because the constructor has not yet returned, so tvPause
        // starts gone. showPopupWindow() applies the value set later.
        if (paused) {
            binding.tvPause.visible()
        } else {
            binding.tvPause.gone()
        }
        binding.tvPause.setOnClickListener(this)
        binding.ivPause.setOnClickListener(this)
        setupCallbacks()

        // Restores setBackPressEnable(true) and setOutSideDismiss(true), which the start path sets to false.
        setOnBeforeShowCallback { _, _, _ ->
            setBackPressEnable(true)
            setOutSideDismiss(true)
            unregisterPhoneReceiver()
            true
        }
    }

    /**
     * Called through the stop listener set on start. A duration above the limit is clamped: 605
     * with a limit of 600 reports 600.
     */
    private fun finishRecording() {
        LogUtils.logTag("MediaRecordDialog", "finish")
        if (recordState == STATE_PROGRESS || recordState == STATE_PAUSE) {
            var duration = recordManager.elapsedSeconds
            if (duration > recordDuration) {
                duration = recordDuration
            }
            listener?.onRecordComplete(duration, recordManager.outputFile.absolutePath)
        }
        // Reset, STATE_READY and dismiss() run in every case, including when nothing was reported.
        recordManager.reset()
        applyState(STATE_READY)
        binding.tvAudioTime.text = ""
        unregisterPhoneReceiver()
        dismiss()
    }

    /**
     * Progress arrives in milliseconds. For example, 125000 ms becomes 125 s, shown as 2'05''.
     */
    private fun setupCallbacks() {
        MediaFileManager.setProvider(DialogFileProvider())
        recordManager.setProgressListener { progressMs ->
            val progress = (progressMs / 1000).toInt()
            val minutes = progress / 60
            val seconds = progress % 60
            binding.tvAudioTime.text = String.format(Locale.CANADA, "%d'%02d''", minutes, seconds)
            val volume = recordManager.volume
            // Integer math. With updateInterval 140 the divisor is 20, so a volume of 60 gives
            // level 3.
            val level = volume / (recordManager.updateInterval / 7)
            binding.audioLevelLeft.setLevel(level)
            binding.audioLevelRight.setLevel(level)
        }
        recordManager.setAmplitudeListener(MediaRecordDialogListener(this))
    }

    /**
     * Runs only on a real change of state. STATE_PAUSE changes only the stop group, ivPause and
     * tvPause, leaving imgAudioStart and the level group as they were.
     */
    private fun applyState(state: Int) {
        if (recordState != state) {
            recordState = state

            when (recordState) {
                STATE_READY -> {
                    binding.imgAudioStart.visible()
                    binding.groupStop.invisible()
                    binding.ivPause.gone()
                    binding.groupAudioLevel.gone()
                    binding.cpvStop.setProgress(0)
                }
                STATE_PROGRESS -> {
                    binding.imgAudioStart.invisible()
                    binding.groupStop.visible()
                    binding.ivPause.gone()
                    binding.groupAudioLevel.visible()
                    val progress = recordManager.elapsedSeconds
                    val minutes = progress / 60
                    val seconds = progress % 60
                    binding.tvAudioTime.text = String.format(Locale.CANADA, "%d'%02d''",
                        minutes, seconds)
                    binding.tvPause.text = "暂停"
                }
                STATE_PAUSE -> {
                    binding.groupStop.gone()
                    binding.ivPause.visible()
                    // The tv_pause handler calls applyState(STATE_PAUSE) before pause(), so
                    // isPaused is still false at this point and the else text is chosen.
                    if (recordManager.isPaused) {
                        binding.tvPause.text = "暂停"
                    } else {
                        binding.tvPause.text = "继续"
                    }
                }
            }
        }
    }

    private val phoneStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any phone state change ends the dialog through dismiss() and unregisters this receiver. It
            // is registered again on each start.
            if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == intent?.action) {        //如果接收到的广播为来电广播
                LogUtils.log("收到PHONE_STATE广播，结束录制")
                if (recordManager.isRecording) recordManager.stopRecording()
                dismiss()
                unregisterPhoneReceiver()
            }
        }

    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException. This flag
     * lets unregisterPhoneReceiver be called safely from finish, the receiver itself and the
     * before-show callback.
     */
    private var phoneReceiverRegistered = false

    private fun unregisterPhoneReceiver() {
        if (phoneReceiverRegistered) {
            phoneReceiverRegistered = false
            context?.unregisterReceiver(phoneStateReceiver)
        }
    }

    /**
     * 完成
     */
    fun stopRecording() {
        // Stopping under one second of recording only shows a toast. In every other case,
        // including when not recording, stopRecording() is called on the recorder.
        if (recordManager.isRecording && recordManager.elapsedSeconds < 1) {
            ToastUtils.showShort("录制时间过短")
        } else {
            recordManager.stopRecording()
        }
    }

    /**
     * Slides the content from its place down by its own full height over 350 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        val show = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f
        )
        show.interpolator = DecelerateInterpolator()
        show.duration = 350
        return show
    }

    /**
     * Slides the content up from one full height below into place over 350 ms.
     */
    override fun onCreateShowAnimation(): Animation {
        val dismiss = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0f
        )
        dismiss.interpolator = DecelerateInterpolator()
        dismiss.duration = 350
        return dismiss
    }

    override fun onCreateContentView(): View {
        // The content comes from dialog_audio_record_view, the layout that
        // DialogAudioRecordViewBinding binds.
        return createPopupById(R.layout.dialog_audio_record_view)
    }

    /**
     * paused is re-applied on every showPopupWindow(), since init always sees false.
     */
    override fun showPopupWindow() {
        super.showPopupWindow()
        if (paused) {
            binding.tvPause.visible()
        } else {
            binding.tvPause.gone()
        }
    }

    override fun onClick(view: View) {
        // Every click is debounced. The start button additionally checks the view findViewById() returns for
        // cpv_stop.
        if (!ClickUtils.isClickAllowed(view)) return
        val id = view.id
        when (id) {
            R.id.img_audio_start -> {
                if (!ClickUtils.isClickAllowed(findViewById(R.id.cpv_stop)))
                    return
                PermissionUtils.requestWithRationale(
                    context, true, {
                        try {
                            // Set before the recorder starts, so any stop the recorder reports
                            // ends in finishRecording.
                            recordManager.setStopListener {
                                finishRecording()
                            }
                            // An IOException skips the rest: the state stays STATE_READY, setBackPressEnable and
                            // setOutSideDismiss are not changed, and the receiver is not registered.
                            recordManager.startWithLimit(recordDuration)
                            applyState(STATE_PROGRESS)
                            setBackPressEnable(false)
                            setOutSideDismiss(false)
                            // Registered only after a successful start, and marked at once so the
                            // unregister paths can find it.
                            context.registerReceiver(phoneStateReceiver, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
                            phoneReceiverRegistered = true
                        } catch (e: IOException) {
                            e.printStackTrace()
                            // After a failed start the recorder is reset and a toast is shown. The
                            // dialog stays open in STATE_READY.
                            recordManager.reset()
                            ToastUtils.showShort("录音启动失败")
                        }
                    },
                    { },
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE
                )
            }
            R.id.cpv_stop -> {
                // A stop tap while not recording is ignored; otherwise it goes through
                // stopRecording(), which keeps the one-second minimum.
                if (!recordManager.isRecording) {
                    return
                }
                stopRecording()
            }
            R.id.tv_pause -> {
                if (!recordManager.isRecording) {
                    return
                }
                // The view state is switched before the recorder is paused or resumed, which
                // decides the tvPause text in applyState.
                if (recordManager.isPaused) {
                    applyState(STATE_PROGRESS)
                    recordManager.resume()
                } else {
                    applyState(STATE_PAUSE)
                    recordManager.pause()
                }
            }
        }
    }

    /**
     * resolveName gives null for any name. Each getMp3File() call makes sure the record directory
     * exists, then returns a new path named with a random UUID and the .mp3 extension.
     */
    class DialogFileProvider : MediaFileManager.FilePathProvider {
        override fun resolveName(fileName: String?): String? = null

        override fun getCacheDir(): File {
            return File(AppPaths.getCacheAudioDir())
        }

        override fun getMp3File(): File {
            val dir = AppPaths.getRecordAudioDir()
            FileUtils2.createOrExistsDir(dir)
            return File(dir, UUID.randomUUID().toString() + ".mp3")
        }
    }

    interface DialogRecordListener {
        /**
         * Called at most once per recording, from finishRecording, with the clamped duration and
         * the absolute path of the output file.
         */
        fun onRecordComplete(duration: Int, path: String)
    }

    /**
     * Codes for the states held in recordState. Only their differences matter.
     */
    companion object {
        private const val STATE_READY = 1
        private const val STATE_PROGRESS = 2
        private const val STATE_PAUSE = 3
    }

}
