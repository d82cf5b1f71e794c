/*
 * Centred confirmation popup for a removal: confirm closes it and then runs block, while cancel
 * only closes it. updateTips opens the popup and picks the prompt wording for the given flag.
 */
package com.brasavia.pptAssistant.courseware.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogRemovePromptBinding
import com.drabelia.mkbase.ext.setVisibilityState
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow

class RemovePromptDialog(
    context: Context,
    private val block: () -> Unit
) : BasePopupWindow(context), View.OnClickListener {

    private val binding by PopupViewBinding(DialogRemovePromptBinding::class.java)

    init {
        setPopupGravity(Gravity.CENTER)
        binding.stvConfirm.setOnClickListener(this)
        binding.stvCancel.setOnClickListener(this)
    }

    /**
     * Clicks from any other id fall through without effect.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_cancel -> dismiss()
            R.id.stv_confirm -> {
                dismiss()
                block()
            }
        }
    }

    /**
     * When true, shows the first tip text and passes true to the second tip line's visibility
     * state. When false, swaps in the third tip text and passes false.
     */
    fun updateTips(showPag: Boolean) {
        showPopupWindow()
        binding.tvTips1.setText(if (showPag) R.string.school_res_remove_prompt_tips_1 else R.string.school_res_remove_prompt_tips_3)
        binding.tvTips2.setVisibilityState(showPag)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_remove_prompt)
    }
}
