/*
 * Centered popup telling the grader that marking is finished, with one button that closes it and
 * then runs callback. peFinish picks which of two layouts is inflated as the content view. setTip
 * fills in the message and shows the popup.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.databinding.DialogExamFinishBinding
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import app.res3.LayoutIds

/**
 * 批阅完成提示对话框
 */
class ExamFinishDialog(
    fragment: Fragment,
    private val peFinish: Boolean,
    private val callback: () -> Unit,
) : BasePopupWindow(fragment) {

    private val bindingDelegate = PopupViewBinding(DialogExamFinishBinding::class.java)
    private val binding by bindingDelegate

    init {
        setPopupGravity(Gravity.CENTER)
        // Dismisses before calling back, so the callback runs with the popup already closing.
        binding.stvLookReport.setOnClickListener { dismiss();callback() }
        setOutSideDismiss(true)
    }

    /**
     * The text is written before showPopupWindow() runs, and each call replaces the previous tip.
     */
    fun setTip(tip: String) {
        binding.tvFinishTip.text = tip
        showPopupWindow()
    }

    override fun onCreateContentView(): View {
        // true gives dialog_exam_pe_finish, false gives dialog_exam_finish.
        return if (peFinish) {
            createPopupById(LayoutIds.dialog_exam_pe_finish)
        } else {
            createPopupById(LayoutIds.dialog_exam_finish)
        }
    }
}
