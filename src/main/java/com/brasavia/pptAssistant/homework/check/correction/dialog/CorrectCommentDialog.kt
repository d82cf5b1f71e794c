/*
 * Shows a bottom-anchored dialog on the correction page where a teacher adds, reviews or removes
 * one comment, either typed text or a recorded voice clip. The screen shows one of four panels,
 * chosen by showState from an ACTION value that it stores in currentAction. onClick sends each tap
 * to a small handler that switches panels, records, or reports a result to the CommentListener.
 * initView reads the JSON bean and target string packed by newInstance, wires the clicks and
 * recorder callbacks, then picks the first panel. The recorder is released once, either after a
 * new recording is saved or in onDestroy, and recorderReleased tracks which has happened.
 */
package com.brasavia.pptAssistant.homework.check.correction.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.brasavia.common.audio.play.AudioPlayManager
import com.brasavia.common.config.ConfigFlags
import com.brasavia.pptAssistant.databinding.DialogHomeWorkCommentBinding
import com.brasavia.pptAssistant.homework.check.correction.comment.HwFastCommentActivity
import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.brasavia.pptAssistant.utils.CorrectSettingCache
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.weikaiyun.fragmentation.SupportHelper
import app.config.AppPaths
import app.media2.MediaFileManager
import recorder.RecorderFactory
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.StyleIds
import app.res3.ViewIds
import ui.binding.FragmentViewBinding
import java.io.File
import java.io.IOException
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

/**
 * 批改页添加评论弹窗。
 */
class CorrectCommentDialog : DialogFragment(), View.OnClickListener {

    private val binding by FragmentViewBinding(DialogHomeWorkCommentBinding::class.java, this)
    /**
     * One recorder per dialog, shared by the recording, review and save steps; review and save
     * read its file and elapsed time after it has stopped.
     */
    private val recordManager = RecorderFactory.create()

    /**
     * Each value selects one panel in showState; the two review values share the complete panel
     * but differ in where the audio comes from and whether the dialog can be cancelled.
     */
    enum class ACTION {
        WORD_INPUT,
        AUDIO_PREPARE,
        AUDIO_RECORDING,
        AUDIO_REVIEW_COMPLETE,
        AUDIO_REVIEW_AGAIN
    }

    /**
     * confirmAudio and cancelAudioRecord branch on this value, so it must change only through
     * showState.
     */
    private var currentAction = ACTION.AUDIO_PREPARE
    private var listener: CommentListener? = null
    /**
     * Set by confirmAudio or onDestroy so that RecorderFactory.release runs at most once for this
     * recorder.
     */
    private var recorderReleased = false

    /** 评论保存与删除回调。 */
    interface CommentListener {
        /** 保存文字评论，内容为先 URL 编码、再 Base64 编码的字符串。 */
        fun onWordSaved(comment: String)

        /** 保存语音评论。 */
        fun onAudioSaved(filePath: String, time: Int)

        /** 删除评论。 */
        fun onDelete()
    }

    /**
     * 为录音器提供缓存目录与 mp3 录音文件。
     */
    private class RecordFileProvider : MediaFileManager.FilePathProvider {
        override fun resolveName(name: String): String? = null

        override fun getCacheDir(): File = File(AppPaths.getCacheAudioDir())

        /**
         * Each call creates the record directory if needed and returns a new random UUID name, so
         * every recording gets its own file.
         */
        override fun getMp3File(): File {
            val dir = AppPaths.getRecordAudioDir()
            FileUtils2.ensureDirectory(dir)
            return File(dir, "${UUID.randomUUID()}.mp3")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showState(
        action: ACTION,
        homeWorkCommentBean: HomeWorkCommentBean? = null
    ) {
        if (binding.layoutWordInput == null) return
        currentAction = action
        // Hides all four panels first so exactly one is visible after the when below.
        binding.layoutWordInput.root.setGone()
        binding.layoutAudioPrepare.root.setGone()
        binding.layoutAudioRecord.root.setGone()
        binding.layoutAudioComplete.root.setGone()
        when (action) {
            ACTION.WORD_INPUT -> {
                binding.layoutWordInput.root.setVisible()
                // Clears the editor first so a bean without words opens empty rather than with
                // earlier text.
                binding.layoutWordInput.edtCommentInput.setText("")
                homeWorkCommentBean?.words?.let { words ->
                    val wordResult = try {
                        // Reverses confirmWordInput: Base64 decode, then URL decode; for example
                        // "YSti" decodes to "a+b" and then to "a b". If decoding throws, the
                        // stored string is shown unchanged.
                        URLDecoder.decode(String(Base64.decode(words, Base64.DEFAULT)), "UTF-8")
                    } catch (e: Exception) {
                        words
                    }
                    binding.layoutWordInput.edtCommentInput.setText(wordResult)
                    // Puts the caret after the loaded text.
                    binding.layoutWordInput.edtCommentInput.setSelection(binding.layoutWordInput.edtCommentInput.text.length)
                }
                SupportHelper.showSoftInput(binding.layoutWordInput.edtCommentInput)
                // Not cancelable while typing, so Back or an outside touch cannot close the dialog
                // and lose the text.
                isCancelable = false
            }
            ACTION.AUDIO_PREPARE -> {
                // Stops any review playback, for example after deleteAudio returns here.
                AudioPlayManager.stop()
                binding.layoutAudioPrepare.root.setVisible()
                isCancelable = true
            }
            ACTION.AUDIO_RECORDING -> {
                binding.layoutAudioRecord.root.setVisible()
                // Resets the timer and ring; the progress listener from registerCallbacks updates
                // both from here.
                binding.layoutAudioRecord.tvAudioRecordTime.text = "0'00''"
                binding.layoutAudioRecord.cpvAudioFinishRecord.progress = 0
                isCancelable = false
            }
            ACTION.AUDIO_REVIEW_COMPLETE -> {
                binding.layoutAudioComplete.root.setVisible()
                binding.layoutAudioComplete.tvAudioConfirm.text =
                    AppUtils.getAppContext().getString(ResourceStrings.home_work_comment_add)
                // Reviews the new recording, using the duration and file path held by the
                // recorder.
                binding.layoutAudioComplete.mCircleAudioPlayView.setData(recordManager.getElapsed(), recordManager.getFile().absolutePath)
                isCancelable = false
            }
            ACTION.AUDIO_REVIEW_AGAIN -> {
                binding.layoutAudioComplete.root.setVisible()
                // Reviews the existing voice comment from the bean; without a bean or voice, this
                // passes duration 0 and a null path.
                binding.layoutAudioComplete.mCircleAudioPlayView.setData(
                    homeWorkCommentBean?.voice?.duration ?: 0,
                    homeWorkCommentBean?.voice?.realPath()
                )
                binding.layoutAudioComplete.tvAudioConfirm.text =
                    AppUtils.getAppContext().getString(ResourceStrings.home_work_comment_review_complete)
                isCancelable = true
            }
        }
    }

    /**
     * Launches the quick-comment screen and ignores a missing or empty result. Otherwise it
     * switches to the word panel (which also saves point "0107"), fills the editor with the chosen
     * text, moves the caret to the end, and saves point "0194" with that text.
     */
    private fun openFastComment() {
        DLauncher.ofFragment(this)
            .launchIntent(Intent(requireContext(), HwFastCommentActivity::class.java)) { _, data ->
                val comment = data?.getStringExtra("KEY_HW_FAST_COMMENT")?.takeIf { it.isNotEmpty() } ?: return@launchIntent
                selectWordComment()
                binding.layoutWordInput.edtCommentInput.setText(comment)
                binding.layoutWordInput.edtCommentInput.setSelection(binding.layoutWordInput.edtCommentInput.length())
                PointNormal.save("0194") {
                    dy_data = mapOf("comment" to comment)
                }
            }
    }


    private fun selectWordComment() {
        showState(ACTION.WORD_INPUT)
        PointNormal.save("0107")
    }

    private fun switchToAudio() {
        // Switching is allowed only when the trimmed text is empty, so whitespace-only input
        // counts as empty.
        if (binding.layoutWordInput.edtCommentInput.text.toString().trim().isEmpty()) {
            SupportHelper.hideSoftInput(binding.layoutWordInput.edtCommentInput)
            showState(ACTION.AUDIO_PREPARE)
        } else {
            ToastUtils.showToast("当前已有评语，请清空后切换")
        }
    }

    private fun deleteAudio() {
        // Asks the listener to delete the comment, then returns to the prepare panel, which also
        // stops playback.
        listener?.onDelete()
        showState(ACTION.AUDIO_PREPARE)
    }

    private fun confirmWordInput() {
        val content = binding.layoutWordInput.edtCommentInput.text.toString().trim()
        // Empty or whitespace-only input is reported as an empty string, not encoded, and the
        // dialog closes.
        if (content.isEmpty()) {
            SupportHelper.hideSoftInput(binding.layoutWordInput.edtCommentInput)
            listener?.onWordSaved("")
            dismiss()
        } else {
            SupportHelper.hideSoftInput(binding.layoutWordInput.edtCommentInput)
            // 先 URL 编码，再 Base64 编码。
            listener?.onWordSaved(
                String(
                    Base64.encode(
                        URLEncoder.encode(content, "UTF-8").toByteArray(),
                        Base64.NO_WRAP
                    )
                )
            )
            dismiss()
        }
    }

    private fun cancelWordInput() {
        SupportHelper.hideSoftInput(binding.layoutWordInput.edtCommentInput)
        dismiss()
    }

    private fun confirmAudio() {
        // Only a fresh recording is saved; in AUDIO_REVIEW_AGAIN the confirm button just closes
        // the dialog.
        if (currentAction == ACTION.AUDIO_REVIEW_COMPLETE) {
            val elapsedSeconds =
                recordManager.getElapsed().takeIf { it <= 600 } ?: 600
            listener?.onAudioSaved(recordManager.getFile().absolutePath, elapsedSeconds)
            // On this path the recorder is released after its file path has been handed to
            // the listener; otherwise it is released in onDestroy.
            RecorderFactory.release(recordManager)
            recorderReleased = true
        }
        dismiss()
    }

    private fun initView() {
        // If the arguments parse to null, nothing below runs: no click is wired and no panel is
        // chosen.
        val homeWorkCommentBean =
            GsonUtil.fromJson(arguments?.getString(HOME_WORK_COMMENT_BEAN), HomeWorkCommentBean::class.java)
                ?: return
        val hwCTitle = arguments?.getString(HOME_WORK_COMMENT_TARGET) ?: "voice"

        binding.layoutAudioPrepare.tvAudioPrepareCancel.setOnClickListener(this)
        binding.layoutAudioPrepare.tvCurWordComment.setOnClickListener(this)
        binding.layoutAudioPrepare.ivAudioStart.setOnClickListener(this)
        binding.layoutAudioPrepare.tvCurFastComment.setOnClickListener(this)

        binding.layoutAudioRecord.ivAudioFinishRecord.setOnClickListener(this)
        // The maximum is 600 because the progress listener feeds whole seconds and recording is
        // started with 600.
        binding.layoutAudioRecord.cpvAudioFinishRecord.setMax(600)

        binding.layoutAudioComplete.tvAudioConfirm.setOnClickListener(this)
        binding.layoutAudioComplete.tvAudioDelete.setOnClickListener(this)

        binding.layoutWordInput.tvWordCancel.setOnClickListener(this)
        binding.layoutWordInput.tvWordConfirm.setOnClickListener(this)
        binding.layoutWordInput.ivToAudio.setOnClickListener(this)
        // Limits input to 500 characters and applies the emoji input filter.
        binding.layoutWordInput.edtCommentInput.filters = arrayOf(
            InputUtils.MaxLengthFilter(500),
            InputUtils.EmojiInputFilter()
        )
        // Callbacks are registered before the first showState, so the recorder and file provider
        // are set up before any recording can start.
        registerCallbacks()
        // Existing text wins over existing voice. With neither, target "audio" opens text input
        // and any other target opens the recording prepare panel.
        showState(
            when {
                homeWorkCommentBean.isWord -> ACTION.WORD_INPUT
                homeWorkCommentBean.isVoice -> ACTION.AUDIO_REVIEW_AGAIN
                hwCTitle == "audio" -> ACTION.WORD_INPUT
                else -> ACTION.AUDIO_PREPARE
            },
            homeWorkCommentBean
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_audio_prepare_cancel -> dismiss()
            ViewIds.tv_audio_delete -> deleteAudio()
            ViewIds.tv_word_cancel -> cancelWordInput()
            ViewIds.tv_audio_confirm -> confirmAudio()
            ViewIds.tv_word_confirm -> confirmWordInput()
            ViewIds.tv_cur_word_comment -> selectWordComment()
            ViewIds.tv_cur_fast_comment -> openFastComment()
            ViewIds.iv_to_audio -> switchToAudio()
            ViewIds.iv_audio_start -> {
                if (!ClickUtils.isFastClick(v)) return
                // Recording starts only in the grant callback. If start2 throws IOException, the
                // panel stays unchanged and a toast is shown.
                PermissionUtils.requestPermissionsDirect(
                    ActivityHolder.currentActivity(),
                    true,
                    {
                        try {
                            recordManager.start2(600)
                            showState(ACTION.AUDIO_RECORDING)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            ToastUtils.showToast("录音启动失败")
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
            ViewIds.iv_audio_finish_record -> finishAudioRecord()
        }
    }

    private fun finishAudioRecord() {
        // Taps are ignored unless recording; under one elapsed unit, recording continues and only
        // a toast is shown.
        if (!recordManager.isRecording()) return
        if (recordManager.getElapsed() < 1) {
            ToastUtils.showToast("录制时间过短")
        } else {
            recordManager.stop()
            showState(ACTION.AUDIO_REVIEW_COMPLETE)
        }
    }

    private fun registerCallbacks() {
        MediaFileManager.setProvider(RecordFileProvider())
        recordManager.setProgressListener {
            // The listener gets milliseconds; for example 65400 becomes 65 seconds, for both the
            // ring and the text.
            val seconds = it / 1000
            binding.layoutAudioRecord.cpvAudioFinishRecord.progress = seconds
            binding.layoutAudioRecord.tvAudioRecordTime.text = TimeUtils.formatDuration(seconds)
        }
        // Moves to the review panel whenever the recorder reports that it has stopped.
        recordManager.setStopListener { showState(ACTION.AUDIO_REVIEW_COMPLETE) }
    }

    /** 外部取消正在进行的录音并关闭弹窗。 */
    fun cancelAudioRecord() {
        // Acts only while the recording panel is current and the dialog is visible; otherwise it
        // does nothing.
        if (currentAction != ACTION.AUDIO_RECORDING || !isVisible) {
            return
        }
        recordManager.stop()
        dismiss()
    }

    /** 注册弹窗结果回调。 */
    fun setListener(listener: CommentListener): CorrectCommentDialog {
        // Returns this so the call can be chained after newInstance before showing.
        this.listener = listener
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In the app build, orientation 0 uses the full-width alert style and any other value, or
        // a missing setting, uses the full-screen theme; otherwise the full-width style is always
        // used. onStart repeats the same branches for the window size.
        if (ConfigFlags.TeacherFlags.isApp) {
            if (CorrectSettingCache.getCorrectSetting()?.correctOrientation == 0) {
                setStyle(STYLE_NO_TITLE, StyleIds.AlertDialogFullWidthStyle)
            } else {
                setStyle(STYLE_NO_TITLE, StyleIds.FullSreenDialogTheme)
            }
        } else {
            setStyle(STYLE_NO_TITLE, StyleIds.AlertDialogFullWidthStyle)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(LayoutIds.dialog_home_work_comment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops playback on every dismissal so review audio does not continue after the dialog
        // closes.
        AudioPlayManager.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the recorder here only if confirmAudio has not already done so.
        if (!recorderReleased) {
            RecorderFactory.release(recordManager)
            recorderReleased = true
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        // Anchors the dialog window to the bottom of the screen.
        window?.attributes = window?.attributes?.apply {
            gravity = Gravity.BOTTOM
        }

        val dm = DisplayMetrics()
        // Reads the screen size so the full-width branches can set the window width in pixels.
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        if (ConfigFlags.TeacherFlags.isApp) {
            if (CorrectSettingCache.getCorrectSetting()?.correctOrientation == 0) {
                val width = dm.widthPixels
                window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
            } else {
                window?.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        } else {
            val width = dm.widthPixels
            window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val HOME_WORK_COMMENT_BEAN = "HOME_WORK_COMMENT_BEAN"
        private const val HOME_WORK_COMMENT_TARGET = "HOME_WORK_COMMENT_TARGET"

        /**
         * bean is the JSON form of HomeWorkCommentBean; target defaults to "voice", and only
         * "audio" changes the first panel, and only when the bean has no comment.
         */
        fun newInstance(bean: String, target: String = "voice"): CorrectCommentDialog {
            return CorrectCommentDialog().apply {
                arguments = bundleOf(
                    HOME_WORK_COMMENT_BEAN to bean,
                    HOME_WORK_COMMENT_TARGET to target
                )
            }
        }
    }
}
