/*
 * Shows a bottom-anchored dialog where a homework comment is either typed as text or recorded as
 * audio, then hands the result back through AudioCommentListener. The ACTION enum works as a state
 * machine: showAction hides all four sub-layouts, shows the one for the new state and sets whether
 * the dialog can be cancelled. The starting state comes from the JSON bean and the target
 * arguments read in initView. Text is URL-encoded and then Base64-encoded before it is handed
 * back, and decoded the same way when an existing comment is reopened. The recorder belongs to
 * this instance, and the current action decides whether it is released on dismiss or on confirm.
 */
package com.brasavia.pptAssistant.homework.check.correction.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.config.AppPaths
import app.media2.MediaFileManager
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.StyleIds
import app.res3.ViewIds
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.pptAssistant.databinding.DialogHomeWorkCommentBinding
import com.brasavia.pptAssistant.homework.check.correction.comment.HwFastCommentActivity
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportHelper
import recorder.RecorderFactory
import ui.binding.FragmentViewBinding
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

/**
 * 批改评语弹框
 */
class CommentDialog : DialogFragment() , View.OnClickListener {

    /**
     * The binding is only usable between view creation and view destruction, so every UI step
     * below must run after onViewCreated.
     */
    private val binding by FragmentViewBinding(DialogHomeWorkCommentBinding::class.java, this)

    /**
     * Optional callback target; with no listener set, confirm, save and delete still switch state
     * or dismiss, but hand nothing back.
     */
    private var listener: AudioCommentListener? = null

    /**
     * One recorder per dialog instance, created when the fragment is constructed and released
     * through RecorderFactory on confirm or dismiss.
     */
    private val recordManager = RecorderFactory.create()
    /**
     * Current UI state, written only by showAction; onDismiss and cancelRecording read it to
     * decide what cleanup to do.
     */
    private var action = ACTION.AUDIO_PREPARE

    /**
     * When false, the dialog is limited to text comments: the fast-comment entry and the
     * switch-to-audio icon are hidden.
     */
    private var voiceTarget = true//针对作业的语音评语

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a full-width dialog style with no title, so onStart can stretch the window to the
        // screen width.
        setStyle(STYLE_NO_TITLE, StyleIds.AlertDialogFullWidthStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutIds.dialog_home_work_comment, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AudioPlayManager.stop()
        // In AUDIO_REVIEW_COMPLETE the release is left to confirmAudioComment, which reads the
        // recorder's file and elapsed time before releasing it.
        if (action != ACTION.AUDIO_REVIEW_COMPLETE) {
            RecorderFactory.release(recordManager)
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val layoutParams = window?.attributes
        // Pins the window to the bottom edge and makes it as wide as the screen, with the height
        // wrapping the visible sub-layout.
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        window?.setLayout(dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // If the bean argument is missing or is not valid JSON for HomeWorkCommentBean, initView
        // returns early and no click listeners or initial state are set.
        val data = GsonUtil.fromJson(
            arguments?.getString("HOME_WORK_COMMENT_BEAN"),
            HomeWorkCommentBean::class.java
        ) ?: return
        // The target defaults to "voice"; a text-only dialog (voiceTarget false) forces it to
        // "audio", which below routes to WORD_INPUT.
        var target = arguments?.getString("HOME_WORK_COMMENT_TARGET") ?: "voice"
        voiceTarget = arguments?.getBoolean("HOME_WORK_VOCIE_TARGET") ?: true
        if (!voiceTarget) {
            target = "audio"
        }
        binding.layoutAudioPrepare.tvAudioPrepareCancel.setOnClickListener(this)
        binding.layoutAudioPrepare.tvCurFastComment.setOnClickListener(this)
        binding.layoutAudioPrepare.ivAudioStart.setOnClickListener(this)
        binding.layoutAudioPrepare.tvCurWordComment.setOnClickListener(this)
        binding.layoutAudioRecord.ivAudioFinishRecord.setOnClickListener(this)
        // Progress is counted in whole seconds (see onRecordProgress), so 600 fills the ring after
        // ten minutes, the same 600 passed to start2 and used as the cap in confirmAudioComment.
        binding.layoutAudioRecord.cpvAudioFinishRecord.setMax(600)
        binding.layoutAudioComplete.tvAudioConfirm.setOnClickListener(this)
        binding.layoutAudioComplete.tvAudioDelete.setOnClickListener(this)
        binding.layoutWordInput.tvWordCancel.setOnClickListener(this)
        binding.layoutWordInput.tvWordConfirm.setOnClickListener(this)
        binding.layoutWordInput.ivToAudio.setOnClickListener(this)
        // Limits typed comments to 500 characters and filters out emoji input.
        binding.layoutWordInput.edtCommentInput.filters= arrayOf<InputFilter>(
            InputUtils.MaxLengthFilter(500),
            InputUtils.EmojiInputFilter()
        )
        if (!voiceTarget) {
            binding.layoutAudioPrepare.tvCurFastComment.visibility = View.GONE
        } else {
            binding.layoutAudioPrepare.tvCurFastComment.visibility = View.VISIBLE
        }
        // 初始化录音管理类
        setupRecorder()
        // An existing text comment reopens in the editor and an existing voice comment reopens for
        // playback; with neither, target "audio" opens the editor and anything else opens the
        // record prompt.
        val act = if (data.isWord) {
             ACTION.WORD_INPUT
        } else if (data.isVoice) {
            ACTION.AUDIO_REVIEW_AGAIN
        } else {
           if (target=="audio"){
               ACTION.WORD_INPUT
           }else{
               ACTION.AUDIO_PREPARE
           }
        }
        showAction(act, data)
    }

    private fun setupRecorder() {
        // Sets a global provider on MediaFileManager, so any later dialog instance replaces it.
        MediaFileManager.setProvider(RecordFileProvider())
        recordManager.setProgressListener { it ->
            onRecordProgress(it)
        }
        recordManager.setStopListener {
            onRecordFinished()
        }
    }

    /** 录音进度更新 UI (毫秒 → 秒). */
    private fun onRecordProgress(it: Int) {
        // Integer division drops the milliseconds, e.g. 65400 ms gives 65 s for both the ring and
        // the time label.
        val s = it / 1000
        binding.layoutAudioRecord.cpvAudioFinishRecord.progress = s
        binding.layoutAudioRecord.tvAudioRecordTime.text = TimeUtils.formatDuration(s)
    }

    /** 录音完成，切换到试听确认界面。 */
    private fun onRecordFinished() {
        // The stop listener lets a stop triggered by the recorder itself, such as hitting the
        // start2 limit, reach the same review state as a manual stop.
        showAction(ACTION.AUDIO_REVIEW_COMPLETE)
    }

    /**
     * 音频文件提供者：缓存与录音输出目录均来自 AppPaths。
     */
    private class RecordFileProvider : MediaFileManager.FilePathProvider {
        /**
         * Audio cache directory used by MediaFileManager; the directory is not created here.
         */
        override fun getCacheDir(): File = File(AppPaths.getCacheAudioDir())

        override fun getMp3File(): File {
            val dir = AppPaths.getRecordAudioDir()
            FileUtils2.ensureDirectory(dir)
            // Each recording gets a fresh random .mp3 name, so repeated recordings never overwrite
            // an earlier file.
            return File(dir, UUID.randomUUID().toString() + ".mp3")
        }

        /**
         * Always returns null, so this provider never maps a file name to a path.
         */
        override fun resolveName(fileName: String): String? = null
    }

    /**
     * 确认录音评语：返回录音文件路径与时长给调用方。
     */
    private fun confirmAudioComment() {
        // Only a freshly recorded clip is handed back; confirming in AUDIO_REVIEW_AGAIN just
        // dismisses, because that audio already belongs to the bean.
        if (action == ACTION.AUDIO_REVIEW_COMPLETE) {
            var duration = recordManager.getElapsed()
            // Clamps the reported duration to 600, the same limit used for the progress ring and
            // start2.
            if (duration > 600) duration = 600
            listener?.onAudioRecorded(recordManager.getFile().absolutePath, duration)
            RecorderFactory.release(recordManager)
        }
        dismiss()
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setListener(listener: AudioCommentListener): CommentDialog {
        this.listener = listener
        return this
    }

    @SuppressLint("SetTextI18n")
    private fun showAction(action: ACTION, data: HomeWorkCommentBean? = null) {
        if (binding.layoutWordInput == null) {
            return
        }
        // Storing the action first matters because onDismiss and cancelRecording check it later.
        this.action = action
        binding.layoutWordInput.root.setGone()
        binding.layoutAudioPrepare.root.setGone()
        binding.layoutAudioRecord.root.setGone()
        binding.layoutAudioComplete.root.setGone()
        // The switch-to-audio icon follows voiceTarget in every state, not only in WORD_INPUT.
        binding.layoutWordInput.ivToAudio.visibility = if (voiceTarget) {
            View.VISIBLE
        } else View.GONE
        when (action) {
            ACTION.WORD_INPUT -> {
                binding.layoutWordInput.root.setVisible()
                binding.layoutWordInput.edtCommentInput.setText("")
                // This evaluates to data.words, or null when there is no bean or no words, which
                // leaves the field empty.
                val words = data?.let { data.words ?: return@let null }
                words?.let {
                    binding.layoutWordInput.edtCommentInput.setText(
                        try {
                            // Reverses submitWordComment: Base64 decoding first, then URL
                            // decoding. If either step throws, the raw stored string is shown
                            // instead.
                            val de = Base64.decode(it, Base64.DEFAULT)
                            URLDecoder.decode(String(de, Charsets.UTF_8), "UTF-8")
                        } catch (e: Exception) {
                            words
                        }
                    )
                    // Moves the cursor to the end of the restored text.
                    binding.layoutWordInput.edtCommentInput.setSelection(binding.layoutWordInput.edtCommentInput.text.length)
                }
                SupportHelper.showSoftInput(binding.layoutWordInput.edtCommentInput)
                // Not cancellable while typing, so an accidental outside tap cannot discard text;
                // leaving goes through tv_word_cancel.
                isCancelable = false
            }
            ACTION.AUDIO_PREPARE -> {
                // Stops any playback from the review screen, which is needed when returning here
                // after a delete.
                AudioPlayManager.stop()
                binding.layoutAudioPrepare.root.setVisible()
                isCancelable = true
            }
            ACTION.AUDIO_RECORDING -> {
                binding.layoutAudioRecord.root.setVisible()
                binding.layoutAudioRecord.tvAudioRecordTime.text = "0'00''"
                binding.layoutAudioRecord.cpvAudioFinishRecord.progress = 0
                isCancelable = false

            }
            ACTION.AUDIO_REVIEW_COMPLETE -> {
                binding.layoutAudioComplete.root.setVisible()
                binding.layoutAudioComplete.tvAudioConfirm.text =
                    AppContextHolder.getContext().getString(ResourceStrings.home_work_comment_add)
                // Plays back the file just recorded, using the recorder's own elapsed time as its
                // duration.
                binding.layoutAudioComplete.mCircleAudioPlayView.setData(
                    recordManager.getElapsed(),
                    recordManager.getFile().absolutePath
                )
                isCancelable = false
            }
            ACTION.AUDIO_REVIEW_AGAIN -> {
                binding.layoutAudioComplete.root.setVisible()
                // Plays the stored voice comment and falls back to duration 0 when the bean has no
                // voice.
                binding.layoutAudioComplete.mCircleAudioPlayView.setData(
                    data?.voice?.duration ?: 0, data?.voice?.realPath()
                )
                binding.layoutAudioComplete.tvAudioConfirm.text =
                    AppContextHolder.getContext().getString(ResourceStrings.home_work_comment_review_complete)
                isCancelable = true
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_audio_prepare_cancel -> dismiss()
            ViewIds.tv_audio_delete -> deleteAudio()
            ViewIds.tv_word_cancel -> cancelWordInput()
            ViewIds.tv_audio_confirm -> confirmAudioComment()
            ViewIds.tv_word_confirm -> submitWordComment()
            ViewIds.tv_cur_word_comment -> startWordComment()
            ViewIds.tv_cur_fast_comment -> openFastComment()
            ViewIds.iv_to_audio -> switchToAudio()
            ViewIds.iv_audio_start -> {
                // Debounces the start button so repeated taps cannot start the recorder twice.
                if (!ClickUtils.isClickAllowed(v)) return
                startAudioRecord()
            }
            ViewIds.iv_audio_finish_record -> finishRecording()
        }
    }

    /**
     * Notifies the listener first and then returns to the record prompt, so a new clip can be
     * recorded in the same dialog.
     */
    private fun deleteAudio() {
        listener?.onDelete()
        showAction(ACTION.AUDIO_PREPARE)
    }

    private fun cancelWordInput() {
        SupportHelper.hideSoftInput(binding.layoutWordInput.edtCommentInput)
        dismiss()
    }

    private fun submitWordComment() {
        // Trimming means a comment made only of whitespace is rejected as empty.
        val text = binding.layoutWordInput.edtCommentInput.text.toString().trim()
        if (text.isEmpty()) {
            ToastUtils.show("请输入评语")
            return
        }
        SupportHelper.hideSoftInput(binding.layoutWordInput.edtCommentInput)
        // 先 URL 编码，再 Base64 编码
        val convert = URLEncoder.encode(text, "UTF-8")
        // NO_WRAP keeps the Base64 result on one line; for example "a b" becomes "a+b" after URL
        // encoding and "YSti" after Base64.
        val encode = Base64.encode(convert.toByteArray(Charsets.UTF_8), Base64.NO_WRAP).toString(Charsets.UTF_8)
        listener?.onWordCommentSaved(encode)
        dismiss()
    }

    private fun switchToAudio() {
        // Switching to audio is only allowed when the field is empty, so typed text is never
        // silently lost.
        if (binding.layoutWordInput.edtCommentInput.text.toString().trim().isEmpty()) {
            SupportHelper.hideSoftInput(binding.layoutWordInput.edtCommentInput)
            showAction(ACTION.AUDIO_PREPARE)
        } else {
            ToastUtils.show("当前已有评语，请清空后切换")
        }
    }

    private fun openFastComment() {
        // Opens the fast-comment picker through the fragment launcher; the result comes back in
        // onFastCommentResult.
        DLauncher.ofFragment(this)
            .launchIntent(Intent(requireContext(), HwFastCommentActivity::class.java)) { resultCode, data ->
                onFastCommentResult(resultCode, data)
            }
    }

    private fun onFastCommentResult(resultCode: Int, data: Intent?) {
        // A missing or empty pick returns early and leaves the current state unchanged.
        val comment =
            data?.getStringExtra("KEY_HW_FAST_COMMENT")?.takeIf { it.isNotEmpty() }
                ?: return
        // Switching to WORD_INPUT first clears the field; the picked text is then put in its
        // place, not appended.
        startWordComment()
        binding.layoutWordInput.edtCommentInput.setText(comment)
        binding.layoutWordInput.edtCommentInput.setSelection(binding.layoutWordInput.edtCommentInput.length())
        // Logs a report point carrying the picked comment text.
        PointNormal.save("0194") {
            dy_data = mapOf("comment" to comment)
        }
    }

    private fun startWordComment() {
        showAction(ACTION.WORD_INPUT)
        PointNormal.save("0107")
    }

    private fun startAudioRecord() {
        // Recording starts only inside the callback that runs once the microphone, storage and
        // phone-state permissions are granted.
        PermissionUtils.requestPermissionsDirect(
            ActivityHolder.top(),
            true, {
                try {
                    // The UI switches to the recording layout only if start2 succeeds; an
                    // IOException keeps the prompt visible and shows a toast.
                    recordManager.start2(600)
                    showAction(ACTION.AUDIO_RECORDING)
                } catch (e: IOException) {
                    e.printStackTrace()
                    ToastUtils.show("录音启动失败")
                }
            },
            null,
            permissions = *arrayOf(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE
            )
        )

    }

    private fun finishRecording() {
        // Ignores the finish tap unless the recorder is actually running.
        if (!recordManager.isRecording()) return
        // An elapsed time below 1 keeps recording and only shows a toast, so a clip that is too
        // short is never produced.
        if (recordManager.getElapsed() < 1) {
            ToastUtils.show("录制时间过短")
        } else {
            recordManager.stop()
            showAction(ACTION.AUDIO_REVIEW_COMPLETE)
        }
    }

    fun cancelRecording() {

        // Acts only while recording and while the dialog is shown; in any other state the call
        // does nothing.
        if (action == ACTION.AUDIO_RECORDING && isVisible) {
            recordManager.stop()
            dismiss()
        }
    }

    /**
     * Results flow out through this interface: a recorded audio file with its duration, an encoded
     * text comment, or a delete request.
     */
    interface AudioCommentListener {
        fun onAudioRecorded(path: String, duration: Int)
        fun onWordCommentSaved(comment: String)
        fun onDelete()
    }

    /**
     * WORD_INPUT, AUDIO_PREPARE, AUDIO_RECORDING and AUDIO_REVIEW_COMPLETE each map to one
     * sub-layout; AUDIO_REVIEW_AGAIN reuses the review layout for a comment that already exists.
     */
    enum class ACTION {
        WORD_INPUT, AUDIO_PREPARE, AUDIO_RECORDING, AUDIO_REVIEW_COMPLETE, AUDIO_REVIEW_AGAIN
    }

    companion object {
        /**
         * The bean is passed as a JSON string of HomeWorkCommentBean, which initView parses.
         */
        fun newInstance(
            bean: String,
            target: String = "voice",
            voiceTarget: Boolean = true,
        ): CommentDialog {
            val dialog = CommentDialog()
            // These keys must match the ones read in initView, including the spelling of
            // HOME_WORK_VOCIE_TARGET.
            val bundle = bundleOf(
                "HOME_WORK_COMMENT_BEAN" to bean, "HOME_WORK_COMMENT_TARGET" to target,
                "HOME_WORK_VOCIE_TARGET" to voiceTarget
            )
            dialog.arguments = bundle
            return dialog
        }
    }
}
