/*
 * Lets the user edit a recorded homework micro-lesson's title and, when modifyScope allows, its
 * target scope, then uploads it and mirrors the server reply into the local database. The passed
 * item is changed in place: radio choices are written at once, the title only on confirm. Sure
 * runs onConfirmClick, which dismisses before sending, so the callbacks touch only the database,
 * toasts and onSuccess; Cancel just dismisses.
 */
package com.brasavia.pptAssistant.microlesson.browse.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.RadioGroup
import api.ApiUrls
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogLessonEditBinding
import com.brasavia.pptAssistant.microlesson.browse.model.MicroSaveLesson
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import ui.binding.DialogViewBinding

class MicroLessonSaveDialog(
    context: Context,
    var item: HomeWorkLesson,
    val onSuccess: () -> Unit
) : Dialog(context, R.style.tip_dialog), View.OnClickListener {
    private val bindingDelegate = DialogViewBinding(DialogLessonEditBinding::class.java)
    private val binding by bindingDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lesson_edit)
        setupViews()
    }

    private fun setupViews() {
        // Back and outside taps are disabled, so only the two buttons close it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.tvSure.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)

        binding.edtInput.apply {
            // Filters are set before setText, so they also apply to the title loaded from the
            // item.
            filters = arrayOf<InputFilter>(InputUtils.MaxLengthFilter(50), InputUtils.EmojiInputFilter())
            setText(item.title)
            setSelection(binding.edtInput.text.length)
        }

        // modifyScope decides whether the scope choice is offered, and later it also picks the
        // tracking code.
        binding.rgScope.setVisibilityState(item.modifyScope)
        // targetType must be a numeric string: "1" checks rbAll, "2" checks rbStudent, and any
        // other number leaves both unchecked.
        binding.rbAll.isChecked = item.targetType.toInt() == 1
        binding.rbStudent.isChecked = item.targetType.toInt() == 2
        // The listener is attached after the initial checks, so setting them does not write back
        // into item.
        binding.rgScope.setOnCheckedChangeListener(::updateTargetType)
    }

    /**
     * An id other than the two buttons leaves targetType unchanged.
     */
    private fun updateTargetType(radioGroup: RadioGroup, id: Int) {
        if (id == R.id.rb_all) {
            item.targetType = "1"
        }
        if (id == R.id.rb_student) {
            item.targetType = "2"
        }
    }

    private fun closeDialog() {
        dismiss()
    }

    /**
     * The subscription's Disposable is not kept, so the request cannot be cancelled from here.
     */
    @SuppressLint("CheckResult")
    private fun onConfirmClick() {
        // Trimmed, so a title of only spaces counts as empty; the toast then shows and the dialog
        // stays open.
        val title = binding.edtInput.text.trim().toString()
        if (title.isEmpty()) {
            ToastUtils.show("标题不能为空")
            return
        }
        item.title = title
        dismiss()

        // questionName is cut to 50 characters, so a 60-character name is sent as its first 50.
        MkHttp.request(ApiUrls.saveHomeWorkMicroCourse())
            .checkParam("teaId", item.teaId)
            .checkParam("teaName", item.teaName)
            .checkParam("workId", item.workId)
            .checkParam("stuId", item.stuId)
            .checkParam("stuName", item.stuName)
            .checkParam("cardQuestionLevel", item.cardQuestionLevel)
            .checkParam("cardQuestionId", item.cardQuestionId)
            .checkParam("questionId", item.questionId)
            .checkParam(
                "questionName",
                item.questionName.let { if (it.length > 50) it.substring(0, 50) else it }
            )
            .checkParam("type", item.type)
            .checkParam("title", item.title)
            .checkParam("microCourseUrl", item.microCourseUrl)
            .checkParam("duration", item.duration)
            .checkParam("fileSize", item.fileSize.toString())
            .checkParam("targetType", item.targetType)
            .asResponse2(MicroSaveLesson::class.java)
            .subscribe({ microSaveLesson ->
                DatabaseHolder.db.getHomeWorkLessonDao().deleteLessons(item)
                // Replaces the local copies with a MicroLesson carrying the server's id and
                // createTime; duration and targetType must parse as integers here.
                DatabaseHolder.db.getMicroLessonDao().deleteById(item.id)
                DatabaseHolder.db.getMicroLessonDao().insert(
                    MicroLesson(
                        microSaveLesson.id,
                        item.microCourseUrl,
                        microSaveLesson.createTime,
                        item.title,
                        item.duration.toInt(),
                        item.fileSize,
                        item.stuId,
                        item.stuName,
                        item.cardQuestionId,
                        item.targetType.toInt()
                    )
                )
                ToastUtils.show("发送成功")
                onSuccess()
                // The payload uses the final title, duration and targetType.
                PointNormal.save(
                    if (item.modifyScope) {
                        "0218"
                    } else {
                        "0217"
                    }
                ) {
                    dy_data = hashMapOf(
                        "name" to item.title,
                        "usetime" to item.duration,
                        "type" to item.targetType
                    )
                }
            }, {
                ToastUtils.show("发送失败")
            })
    }

    override fun dismiss() {
        // Every close path passes through here, so the keyboard is hidden before the window goes.
        KeyboardHelper.hideKeyboard(this, binding.edtInput)
        super.dismiss()
    }

    /**
     * Use this instead of show() to open the dialog with the keyboard on the title field.
     */
    fun showAndFocus() {
        super.show()
        KeyboardHelper.showKeyboard(this, binding.edtInput)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_Sure -> onConfirmClick()
            R.id.tv_Cancel -> closeDialog()
        }
    }
}
