/*
 * Centred popup whose back button dismisses it and then runs the callback given at construction;
 * display() only shows it.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.databinding.DialogExamPeBreakBinding
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import app.res3.LayoutIds

class PrexamBreakDialog(fragment: Fragment, private val callback: () -> Unit) :
    BasePopupWindow(fragment) {

    private val binding by PopupViewBinding(DialogExamPeBreakBinding::class.java)

    init {
        setPopupGravity(Gravity.CENTER)
        // The callback runs only after dismiss() has returned.
        binding.stvBack.setOnClickListener {
            dismiss()
            callback()
        }
        // Tapping outside also dismisses the popup, but the callback does not run.
        setOutSideDismiss(true)
    }

    fun display() {
        showPopupWindow()
    }

    override fun onCreateContentView(): View = createPopupById(LayoutIds.dialog_exam_pe_break)
}
