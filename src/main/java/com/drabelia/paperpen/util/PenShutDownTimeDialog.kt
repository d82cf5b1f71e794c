/*
 * Dialog for entering the pen's auto-shutdown time. Builder creates the instance and stores the
 * starting value through setShutdownTime, which initView later writes into the edit field along
 * with an input filter. On confirm, the text is parsed to an Int and passed to the registered
 * listener before dismissing; cancel only dismisses. The soft keyboard is focused and shown in
 * onStart and hidden in dismiss.
 */
package com.drabelia.paperpen.util

import android.annotation.SuppressLint
import android.view.View
import com.drabelia.mkbase.base.BaseDialogFragment
import com.drabelia.mkbase.utils.InputUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.paperpen.LayoutResources
import com.drabelia.paperpen.PaperPenIds
import com.drabelia.paperpen.databinding.LayoutPenShutdownTimeDialogBinding
import com.weikaiyun.fragmentation.SupportHelper
import ui.binding.FragmentViewBinding

/**
 * 笔自动关机时间的弹窗
 */
class PenShutDownTimeDialog : BaseDialogFragment(LayoutResources.layout_pen_shutdown_time_dialog), View.OnClickListener {
    /**
     * Stores the time and applies it to a new dialog in build(), before the dialog's view is
     * created.
     */
    class Builder(private val shutdownTime: Int) {
        fun build(): PenShutDownTimeDialog {
            val dialog = PenShutDownTimeDialog()
            dialog.setShutdownTime(shutdownTime)
            return dialog
        }
    }

    private val binding by FragmentViewBinding(LayoutPenShutdownTimeDialogBinding::class.java, this)

    //设置的关机时间
    private var shutdownTime: Int = 0
    private var listener: OnShutdownTimeListener? = null

    interface OnShutdownTimeListener {
        fun onTimeSet(time: Int)
    }

    override fun dismiss() {
        // Hides the keyboard before super.dismiss() while the edit view is still attached.
        hideSoftInput(binding.shutdownTimeEdit)
        super.dismiss()
    }

    override fun initView() {
        binding.shutdownTimeEdit.setText(shutdownTime.toString())
        binding.shutdownTimeEdit.filters =
            arrayOf(InputUtils.DecimalInputFilter(120F, 0))

        binding.sureText.setOnClickListener(this)
        binding.cancelText.setOnClickListener(this)
    }

    override fun onClick(p: View?) {
        when (p?.id) {
            PaperPenIds.tv_sure -> {
                // Empty input shows a toast and leaves the dialog open.
                if (binding.shutdownTimeEdit.text.isEmpty()) {
                    ToastUtils.show("请先设置时长")
                } else {
                    // With no listener set, confirm neither reports the value nor dismisses the
                    // dialog.
                    listener?.let {
                        // toInt throws NumberFormatException on text that is not an integer.
                        it.onTimeSet(binding.shutdownTimeEdit.text.toString().toInt())
                        dismiss()
                    }
                }
            }

            PaperPenIds.tv_cancel -> {
                dismiss()
            }
        }
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        // Runs on every start, so the edit field regains focus and the keyboard each time the
        // dialog is shown.
        showSoftInput(binding.shutdownTimeEdit)
    }


    fun showSoftInput(edit: View) {
        edit.requestFocus()
        SupportHelper.showKeyboard(edit)
    }

    fun hideSoftInput(edit: View) {
        edit.clearFocus()
        SupportHelper.hideKeyboard(edit)
    }

    fun setOnShutdownTimeListener(listener: OnShutdownTimeListener?) {
        this.listener = listener
    }

    /**
     * Only read by initView, so a value set after the view is built does not update the field.
     */
    fun setShutdownTime(shutdownTime: Int) {
        this.shutdownTime = shutdownTime
    }

    companion object {

    }
}
