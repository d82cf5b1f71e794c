/*
 * Shows a single-line text prompt with the given title and input filters, and hands the trimmed
 * entry to the confirm callback. Callers use showWithText instead of show. Its super.show()
 * creates the dialog, so onCreate and initViews set the content, filters and click handlers before
 * the initial text is applied and the keyboard is raised. Both buttons close through dismiss,
 * which hides the keyboard first.
 */
package com.brasavia.pptAssistant.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import app.res3.LayoutIds
import app.res3.StyleIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.DialogCommonInputBinding
import com.brasavia.pptAssistant.utils.KeyboardHelper
import com.drabelia.mkbase.ext.themeColor
import com.drabelia.mkbase.utils.InputUtils
import ui.binding.DialogViewBinding

class CommonInputDialog(
    private var parentContext: Context,
    private var title: String,
    private var inputFilter: Array<InputFilter>,
    private var confirm: (String) -> Unit,
) : Dialog(parentContext, StyleIds.RenameDialog),
    View.OnClickListener {
    private val binding by DialogViewBinding(DialogCommonInputBinding::class.java)

    /**
     * The dialog must be shown before the text is applied, because the views only get content in
     * onCreate.
     */
    fun showWithText(text: String) {
        super.show()
        applyInitialText(text)
        KeyboardHelper.showKeyboard(this, binding.edtInput)
    }

    private fun applyInitialText(text: String) {
        var target = text
        inputFilter.forEach {
            // Each MaxLengthFilter whose limit the original text exceeds cuts the original text
            // again, so the last such filter in the array decides. For example, "abcdef" with a
            // limit of 4 becomes "abcd".
            if (it is InputUtils.MaxLengthFilter) {
                val maxLength = it.maxLength
                if (!TextUtils.isEmpty(text) && text.length > maxLength) {
                    target = text.substring(0, maxLength)
                }
            }
        }
        binding.edtInput.setText(target)
        // Puts the cursor after the prefilled text. Empty text is skipped.
        if (!TextUtils.isEmpty(target)) {
            val length = target.length
            binding.edtInput.setSelection(length)
        }
    }

    override fun dismiss() {
        // Hides the keyboard while the dialog window still exists, before the base dismiss removes
        // it.
        KeyboardHelper.hideKeyboard(this, binding.edtInput)
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.dialog_common_input)
        initViews()
    }

    private fun initViews() {
        binding.tvCancel.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvConfirm.setTextColor(themeColor(parentContext))
        binding.edtInput.filters = inputFilter
        binding.tvTitle.text = title
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_cancel -> dismiss()
            ViewIds.tv_confirm -> {
                // Input that is blank after trimming does not call confirm, but the field is still
                // cleared and the dialog still closes.
                val content = binding.edtInput.text.toString().trim()
                if (content.isNotEmpty()) {
                    confirm(content)
                }
                binding.edtInput.setText("")
                dismiss()
            }
        }
    }
}
