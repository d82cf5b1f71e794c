/*
 * A centred popup asks for a number and opens the keyboard on its input field. On confirm it
 * passes the value divided by 100 to the callback.
 */
package com.brasavia.pptAssistant.homework.check.report.dialog

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import app.res3.LayoutIds
import com.brasavia.pptAssistant.databinding.DialogWrongQuesSettingBinding
import com.drabelia.mkbase.utils.InputUtils
import com.weikaiyun.fragmentation.SupportHelper
import razerdp.basepopup.BasePopupWindow
import ui.popup.PopupViewBinding

class WrongQuesSettingDialog(fragment: Fragment, private var callback: (Float) -> Unit) :
    BasePopupWindow(fragment) {

    private val binding by PopupViewBinding(DialogWrongQuesSettingBinding::class.java)

    override fun onCreateContentView(): View = createPopupById(LayoutIds.dialog_wrong_ques_setting)

    init {
        binding.apply {
            tvCancel.setOnClickListener(::onCancelClicked)
            tvSure.setOnClickListener(::onConfirmClicked)
            edtInput.filters = arrayOf(InputUtils.DecimalInputFilter(100f,0))
        }

        setPopupGravity(Gravity.CENTER)
        setAutoShowInputMethod(binding.edtInput, true)
    }

    private fun onCancelClicked(unused: View?) {
        dismiss()
    }

    /**
     * Both buttons close the popup through this method, so the keyboard is hidden before the popup
     * closes.
     */
    override fun dismiss() {
        SupportHelper.hideSoftInput(binding.edtInput)
        super.dismiss()
    }

    private fun onConfirmClicked(unused: View?) {
        dismiss()
        binding.edtInput.text.trim().toString().let {
            // Blank input yields 0f. Otherwise the trimmed text is parsed and divided by 100, so
            // "85" gives 0.85f.
            callback(if (it.isBlank()) 0f else it.toFloat() / 100)
        }
    }

}
