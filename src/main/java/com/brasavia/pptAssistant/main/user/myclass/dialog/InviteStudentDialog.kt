/*
 * Popup anchored to the bottom that offers invite options. Tapping one closes the popup and
 * reports the matching Option to the callback given at construction, while cancel only closes it.
 */
package com.brasavia.pptAssistant.main.user.myclass.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogInviteStudentBinding
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow

class InviteStudentDialog(
    content: Context,
    private val callback: (option: Option) -> Unit
) : BasePopupWindow(content), View.OnClickListener {
    private val binding by PopupViewBinding(DialogInviteStudentBinding::class.java)

    init {
        setPopupGravity(Gravity.BOTTOM)
        binding.weixinShare.setOnClickListener(this)
        binding.qqShare.setOnClickListener(this)
        binding.qrShare.setOnClickListener(this)
        binding.cancel.setOnClickListener(this)
    }

    override fun onCreateContentView(): View =
        createPopupById(R.layout.dialog_invite_student)

    /**
     * Dismisses before invoking the callback, so the popup is already closing even if the callback
     * throws.
     */
    private fun selectOption(option: Option) {
        dismiss()
        callback(option)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.stv_weixin_share -> selectOption(Option.WeChat)
            R.id.stv_qq_share -> selectOption(Option.QQ)
            R.id.stv_qr_share -> selectOption(Option.CopyLink)
            // Cancel, and any view id not matched above, report nothing to the callback.
            R.id.tv_cancel -> dismiss()
        }
    }

    /**
     * Choices passed to the callback. Cancelling has no value here.
     */
    enum class Option {
        WeChat,
        QQ,
        CopyLink
    }
}
