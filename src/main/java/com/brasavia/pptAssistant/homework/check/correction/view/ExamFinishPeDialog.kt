/*
 * Centered popup announcing that marking is finished, with a report button and an optional publish
 * button. The report button always closes the popup and runs callback. showTip sets the message,
 * shows or hides the publish button and wires its action, then shows the popup; each showTip call
 * rewires that button.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.databinding.DialogExamPeFinishBinding
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import app.res3.LayoutIds

/**
 * 批阅完成提示对话框，可显示发布按钮
 */
class ExamFinishPeDialog(
    fragment: Fragment,
    flag: Boolean,
    private val callback: () -> Unit,
) : BasePopupWindow(fragment) {

    private val bindingDelegate = PopupViewBinding(DialogExamPeFinishBinding::class.java)
    private val binding by bindingDelegate

    init {
        setPopupGravity(Gravity.CENTER)
        // Closes the popup first, then runs callback.
        binding.stvLookReport.setOnClickListener { dismiss(); callback() }
        setOutSideDismiss(true)
    }

    private var flag: Boolean = flag

    fun showTip(tip: String, showPublish: Boolean = false, publishCallback: (() -> Unit)? = null) {
        binding.tvFinishTip.text = tip
        // Default false keeps the publish button hidden unless a caller asks for it.
        binding.stvPublish.isVisible = showPublish
        // Each call replaces this handler, so only the latest publishCallback runs; with none
        // given, a tap still runs dismiss().
        binding.stvPublish.setOnClickListener { dismiss(); publishCallback?.invoke() }
        showPopupWindow()
    }

    /**
     * Always inflates dialog_exam_pe_finish.
     */
    override fun onCreateContentView(): View {
        return createPopupById(LayoutIds.dialog_exam_pe_finish)
    }

}
