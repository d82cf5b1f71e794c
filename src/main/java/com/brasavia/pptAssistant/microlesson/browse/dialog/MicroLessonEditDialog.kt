/*
 * Shows a dialog for renaming a MicroLesson and, when scopeEditable, for switching between target
 * types 1 and 2. The radio group writes the chosen type straight into lesson, so
 * originalTargetType is kept to detect a change, to send the before value and to undo the edit on
 * cancel. Confirm checks the trimmed title, then sends the edit request in a coroutine. On success
 * the local row is replaced by a copy that carries the id and createTime the server returned, and
 * callback receives that copy.
 */
package com.brasavia.pptAssistant.microlesson.browse.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import api.ApiUrls
import com.brasavia.common.data.entities.MicroLesson
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.databinding.DialogLessonEditBinding
import com.brasavia.pptAssistant.microlesson.browse.model.MicroSaveLesson
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toSuspendCall
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import res.R
import rxhttp.toAwait
import ui.binding.DialogViewBinding

class MicroLessonEditDialog(
    context: Context,
    val lesson: MicroLesson,
    private val scopeEditable: Boolean,
    val callback: (MicroLesson) -> Unit
) : Dialog(context, R.style.tip_dialog), View.OnClickListener {
    /**
     * Captured once at construction, before the radio listener can change lesson.targetType.
     */
    private val originalTargetType = lesson.targetType

    private val binding by DialogViewBinding(DialogLessonEditBinding::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lesson_edit)
        initViews()
    }

    private fun initViews() {
        // Back and outside taps are disabled, so the dialog closes only through its buttons, which
        // is where the target type is either restored or sent.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding.tvSure.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        val mEdtInput = binding.edtInput
        // Caps the title at 50 characters and applies the emoji filter from InputUtils.
        mEdtInput.filters = arrayOf<InputFilter>(
            InputUtils.MaxLengthFilter(50),
            InputUtils.EmojiInputFilter()
        )
        mEdtInput.setText(lesson.title)
        mEdtInput.setSelection(binding.edtInput.text.length)
        binding.rgScope.setVisibilityState(scopeEditable)
        // A targetType other than 1 or 2 leaves both buttons unchecked.
        binding.rbAll.isChecked = lesson.targetType == 1
        binding.rbStudent.isChecked = lesson.targetType == 2
        binding.rgScope.setOnCheckedChangeListener { _, i ->
            if (i == R.id.rb_all) {
                lesson.targetType = 1
            }
            if (i == R.id.rb_student) {
                lesson.targetType = 2
            }
        }
    }

    fun showAndFocus() {
        super.show()
        KeyboardHelper.showKeyboard(this, binding.edtInput)
    }

    override fun dismiss() {
        KeyboardHelper.hideKeyboard(this, binding.edtInput)
        super.dismiss()
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tv_Sure) {
            val input = binding.edtInput.text.trim().toString()
            // A title made only of whitespace counts as empty, and the dialog stays open.
            if (input.isEmpty()) {
                ToastUtils.showToast("标题不能为空")
                return
            }
            // Nothing changed, so the dialog closes without a request or a callback.
            if (input == lesson.title && originalTargetType == lesson.targetType) {
                dismiss()
                return
            }
            lesson.title = input
            dismiss()
            // The request reads lesson.title, so the title has to be assigned before this call.
            onConfirmClick()
        } else if (v.id == R.id.tv_Cancel) {
            onCancelClick()
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun onConfirmClick() {
        Coroutine.async {
            val http = MkHttp.create(ApiUrls.editHomeWorkMicroCourse())
                .checkParam("id", lesson.id)
                .checkParam("stuId", lesson.stuId)
                .checkParam("stuName", lesson.stuName)
                .checkParam("title", lesson.title)
                .checkParam("beforeTargetType", originalTargetType)
                .checkParam("afterTargetType", lesson.targetType)
            // Use whichever request param kind the request was built with
            val saveLesson = (http.noBodyParam()
                ?.toAwait(ResponseParserFactory.wrapResponseParser<MicroSaveLesson>(typeOf<MicroSaveLesson>().javaType))
                ?.toSuspendCall()
                ?: http.formParam()
                    ?.toAwait(ResponseParserFactory.wrapResponseParser<MicroSaveLesson>(typeOf<MicroSaveLesson>().javaType))
                    ?.toSuspendCall()
                ?: http.jsonParam()
                    ?.toAwait(ResponseParserFactory.wrapResponseParser<MicroSaveLesson>(typeOf<MicroSaveLesson>().javaType))
                    ?.toSuspendCall()
                ?: throw IllegalStateException("请先使用get或postForm")).await()
            // Deletes using lesson, which still holds the pre-edit id, and then inserts a copy
            // that carries the id the server returned.
            DatabaseHolder.db.getMicroLessonDao().delete(lesson)
            // lesson itself keeps its old id and createTime, and only the copy gets the server
            // values.
            val latestLesson = lesson.copy()
            latestLesson.id = saveLesson.id
            latestLesson.createTime = saveLesson.createTime
            DatabaseHolder.db.getMicroLessonDao().insert(latestLesson)
            latestLesson
        }.onError {
            handleError(it)
        }.onSuccess {
            // Runs only after the database replacement has finished, and before the toast.
            callback.invoke(it)
            ToastUtils.showToast("编辑微课成功")
        }
    }

    private fun onCancelClick() {
        // Undoes any radio selection already written into lesson; the title was never written, so
        // nothing else needs reverting.
        lesson.targetType = originalTargetType
        dismiss()
    }

}
