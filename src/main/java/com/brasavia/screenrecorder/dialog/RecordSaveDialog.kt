/*
 * Shows a top-anchored dialog that cannot be cancelled by back or outside touch, where the user
 * names a finished screen recording and then saves or discards it. All clicks go through onClick.
 * Confirm checks the name and then takes one of two paths: if recordInfo carries a lesson, it
 * fills the lesson and hands it to MicroUploadService; otherwise it checks the database for a
 * duplicate title on IO and inserts a ClassRecord. Cancel needs two presses. The listener set
 * through saveCallback receives 0 after a save, 1 after a discard and 2 when the close icon is
 * tapped.
 */
package com.brasavia.screenrecorder.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.brasavia.common.data.entities.ClassRecord
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogSaveFileBinding
import com.brasavia.pptAssistant.microlesson.browse.MicroUploadService
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.brasavia.screenrecorder.util.RecordInfo
import com.brasavia.screenrecorder.util.RecorderEvent
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import screenrecord.RecorderController
import session2.UserInfo
import java.io.File
import ui.binding.DialogViewBinding

/**
 * showClose only controls whether the close icon is shown; the window type and gravity are set in
 * init.
 */
class RecordSaveDialog(
    context: Context,
    private val recordInfo: RecordInfo,
    private val showClose: Boolean = true
) :
    Dialog(context, R.style.tip_dialog),
    View.OnClickListener {

    private val binding: DialogSaveFileBinding by DialogViewBinding(DialogSaveFileBinding::class.java)
    /**
     * Null until saveCallback is called, so each invocation is skipped through ?. until then.
     */
    private var saveCallback: ((Int) -> Unit)? = null
    /**
     * onCancelClick compares tvTip against this text to tell an armed first press from the
     * confirming second one; any other write to tvTip, such as typing, disarms it.
     */
    private val deleTip = "确定删除吗？删除后不可恢复"
    /**
     * Only read by saveLesson, so it matters only for lesson recordings; saveToNet toggles it.
     */
    private var isSaveToNet = true

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_save_file)
        binding.ivCancel.visibility = if (showClose) View.VISIBLE else View.GONE
        binding.tvSure.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        binding.ivCancel.setOnClickListener(this)
        binding.tvSaveToNet.setOnClickListener(this)
        binding.ivSaveToNet.setOnClickListener(this)
        // Runs with isSaveToNet still true, so opening shows no toast; it only sets the checkbox
        // drawable and selected state.
        refreshSaveStatus()//刷新一次状态

        binding.edtInput.apply {
            // Input is capped at 50 characters with emoji filtered out; the watcher shows a hint
            // at the cap, for example 50 characters shows it and 49 clears tvTip.
            filters = arrayOf(InputUtils.MaxLengthFilter(50), InputUtils.EmojiInputFilter())
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (s.toString().length >= 50) {
                        binding.tvTip.text = "最多支持输入50字"
                    } else {
                        binding.tvTip.text = ""
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

            })

            // Uses the lesson's allTitle, falling back to recordInfo.title when there is no lesson
            // or allTitle is null.
            setEdtInputText(recordInfo.lesson?.allTitle ?: recordInfo.title)
        }
        // 设置scope这一项
        binding.rgScope.setVisibilityState(recordInfo.lesson?.modifyScope == true)
        // Switching scope sets targetType to "1" for all or "2" for students and replaces the
        // typed name with the matching title; without a lesson nothing changes.
        binding.rgScope.setOnCheckedChangeListener { _, checkedId: Int ->
            if (checkedId == R.id.rb_all) {
                recordInfo.lesson?.let {
                    it.targetType = "1"
                    setEdtInputText(it.allTitle)
                }

            }
            if (checkedId == R.id.rb_student) {
                recordInfo.lesson?.let {
                    it.targetType = "2"
                    setEdtInputText(it.stuTitle)
                }
            }
        }

        // A lesson recording gets the sync toggle and the send label; a plain recording hides the
        // toggle.
        if (isHomeWorkLesson()) {
            binding.tvSaveToNet.setVisible()
            binding.ivSaveToNet.setVisible()
            binding.tvSure.text = ResourceExt.getString(R.string.common_send)
            binding.tvTitle.text = "微课"
        } else {
            binding.tvSaveToNet.setGone()
            binding.ivSaveToNet.setGone()

        }

    }

    /**
     * True if any stored ClassRecord already has exactly this title; the DAO query runs on the IO
     * dispatcher.
     */
    private suspend fun checkName(name: String) = withContext(Dispatchers.IO) {
        DatabaseHolder.instance.getClassRecordDao().findByTitle(name).isNotEmpty()
    }

    private fun isHomeWorkLesson(): Boolean {
        return recordInfo.lesson != null
    }

    /**
     * Hides the keyboard on every dismissal, including the paths that already hid it through
     * InputMethodManager.
     */
    override fun dismiss() {
        KeyboardHelper.hideKeyboard(this, binding.edtInput)
        super.dismiss()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_Sure -> onConfirmClick()
            R.id.tv_Cancel -> onCancelClick()
            R.id.iv_cancel -> {
                saveCallback?.invoke(2)
                this.dismiss()
            }
            R.id.tv_save_to_net, R.id.iv_save_to_net -> {//点中了文字和图标才能发生点击事件
                saveToNet()
            }
        }
    }

    private fun onCancelClick() {
        // The first press only shows the warning. A second press while tvTip still shows it stops
        // the recorder, reports 1 and posts a RecorderEvent with code 3.
        if (binding.tvTip.text != deleTip) {
            binding.tvTip.text = deleTip
            return
        }
        RecorderController.stop()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edtInput.windowToken, 0) //强制隐藏键盘
        saveCallback?.invoke(1)
        this.dismiss()
        EventBus.getDefault().post(RecorderEvent(3, ""))
    }

    @SuppressLint("SetTextI18n")
    private fun onConfirmClick() {
        // The recorder is stopped on every confirm press, before the name is checked, and a
        // rejected name keeps the dialog open for another try.
        RecorderController.stop()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.edtInput.windowToken, 0) //强制隐藏键盘
        val videoName = binding.edtInput.text.toString().trim()
        when {
            videoName.isEmpty() -> binding.tvTip.text = "请输入名称"
            // Rejects the trimmed name if it contains any of nine path-reserved characters.
            videoName.contains("|") || videoName.contains("/") || videoName.contains("\\") || videoName.contains("*") || videoName.contains(
                "?"
            ) || videoName.contains("\"") || videoName.contains("<") || videoName.contains(">") || videoName.contains(":") -> {
                binding.tvTip.text = "文件名不能包含下列字符：|/\\:*?\"<>"
            }
            else -> {
                // Lesson saves skip the duplicate check and dismiss at once; plain recordings
                // dismiss only after checkName finds no match, with UI changes wrapped in
                // Dispatchers.Main.
                if (isHomeWorkLesson()) {
                    dismiss()
                    saveLesson(videoName)
                } else
                    Coroutine.launch {
                        if (checkName(videoName)) {
                            withContext(Dispatchers.Main) {
                                binding.tvTip.text = "已存在同名文件，请重新命名！"
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                dismiss()
                            }
                            saveRecord(videoName)
                        }
                    }
            }
        }
    }

    /**
     * 刷新保存状态
     */
    private fun refreshSaveStatus() {
        // False here means the user has just unchecked syncing, so a toast repeats the warning
        // that saveToNet writes to tvTip.
        if (!isSaveToNet) {
            ToastUtils.show("取消后微课将无法同步至学生微课中心")
            //都不想保存就提示一下
        }
        binding.ivSaveToNet.setBackgroundResource(R.drawable.check_box)
        binding.ivSaveToNet.isSelected = isSaveToNet
    }

    private fun saveLesson(videoName: String) {
        Coroutine.launch {
            // With a null lesson nothing happens and the callback is not invoked; otherwise the
            // final name, path, duration, size and MD5 are written into the lesson before it is
            // passed on.
            recordInfo.lesson?.let { lesson ->
                lesson.title = videoName
                lesson.path = recordInfo.path
                lesson.duration = recordInfo.time.toString()
                lesson.fileSize = File(recordInfo.path).length()
                lesson.md5 = FileUtils2.getFileMD5ToString(recordInfo.path)
                // Posts the lesson id with code 2, waits one second, then posts the lesson object
                // itself before starting the upload.
                EventBus.getDefault().post(RecorderEvent(2, lesson.id))
                delay(1000)
                EventBus.getDefault().post(lesson)
                // isHomeWorkLesson is true inside this let, so the flag passed equals isSaveToNet.
                MicroUploadService.start(context, lesson, isHomeWorkLesson() && isSaveToNet)
                saveCallback?.invoke(0)
                // The report code depends on modifyScope; the payload carries name, duration and
                // target type.
                PointNormal.save(if(lesson.modifyScope) "0115" else "0113") {
                    dy_data = mapOf(
                        "name" to lesson.title,
                        "usetime" to lesson.duration,
                        "type" to lesson.targetType
                    )
                }
            }
        }
    }

    /**
     * 保存录制的ppt到本地
     */
    private suspend fun saveRecord(videoName: String) = withContext(Dispatchers.IO) {
        // id and createTime come from two separate currentTimeMillis reads, so they can differ by
        // a millisecond.
        val record = ClassRecord()
        record.title = videoName
        record.totalTime = recordInfo.time.toString()
        record.path = recordInfo.path
        record.id = System.currentTimeMillis().toString()
        record.createTime = System.currentTimeMillis().toString()
        record.createUserId = UserInfo.getUserId()
        record.author = UserInfo.getRealname()
        record.size = File(recordInfo.path).length()
        record.md5 = FileUtils2.getFileMD5ToString(recordInfo.path)
        // Parent, book and app type come from RecordHelper's shared fields at save time, not from
        // recordInfo.
        record.parentId = RecordHelper.recordId
        record.parentPath = RecordHelper.recordPath
        record.bookBean = RecordHelper.recordBean
        record.appType = RecordHelper.recordType
        DatabaseHolder.instance.getClassRecordDao().insertAll(record)

        // Registers the file with the media scanner as MP4, with no completion listener.
        MediaScannerConnection.scanFile(
            AppUtils.appContext(),
            arrayOf(recordInfo.path),
            arrayOf("video/mp4"),
            null
        )
        // Still inside withContext(Dispatchers.IO), so the event is posted and the callback
        // invoked from an IO thread.
        EventBus.getDefault().post(RecorderEvent(2, record.id))
        saveCallback?.invoke(0)
        // The usage report is sent only when recordInfo.cls is non-empty.
        if (recordInfo.cls.isNotEmpty()) {
            PointNormal.save(recordInfo.cls) {
                dy_data = mapOf(
                    "name" to videoName,
                    "usetime" to recordInfo.time.toString()
                )
            }
        }
    }

    private fun saveToNet() {
        if (isSaveToNet) {//当前是会保存
            binding.tvTip.text = "取消后微课将无法同步至学生微课中心"
        } else {
            binding.tvTip.text = ""
        }
        // The tip uses the value before the flip: turning sync off shows the warning, and turning
        // it back on clears tvTip.
        isSaveToNet = !isSaveToNet
        refreshSaveStatus()//取后刷新刷新图标
    }

    /**
     * Sets the text and moves the cursor to its end; a null title leaves the field empty.
     */
    private fun setEdtInputText(stuTitle: String?) {
        binding.edtInput.setText(stuTitle)
        binding.edtInput.setSelection(binding.edtInput.text.length)
    }

    init {
        // Neither back nor an outside touch closes the dialog, so it ends only through its own
        // buttons.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Without an Activity context, the window is given the overlay type from DeviceUtils.
        if (context !is Activity) {
            window?.setType(DeviceUtils.getOverlayWindowType())
        }
        window?.setGravity(Gravity.TOP)
    }

    /**
     * Returns this so the setter can be chained after construction.
     */
    fun saveCallback(callback: (Int) -> Unit): RecordSaveDialog {
        saveCallback = callback
        return this
    }


}
