/*
 * Centred popup with two actions. The back button dismisses it and runs the constructor callback.
 * displayWithAction reveals a continue button tied to a per-call callback and then shows the
 * popup.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import com.brasavia.pptAssistant.databinding.DialogExamPeTimeoutBinding
import ui.popup.PopupViewBinding
import razerdp.basepopup.BasePopupWindow
import app.res3.LayoutIds

class PrexamTimeOutDialog(fragment: Fragment, private val callback: () -> Unit) :
    BasePopupWindow(fragment) {

    private val binding by PopupViewBinding(DialogExamPeTimeoutBinding::class.java)

    init {
        setPopupGravity(Gravity.CENTER)
        // Dismiss comes before the callback, so the callback runs while the popup is already
        // closing.
        binding.stvBack.setOnClickListener {
            dismiss()
            callback()
        }
        // An outside tap dismisses the popup without running either callback.
        setOutSideDismiss(true)
    }

    /**
     * Each call shows the continue button and replaces its listener; a null callback leaves the
     * click running only dismiss().
     */
    fun displayWithAction(callback: (() -> Unit)?) {
        binding.stvGoon.visibility = View.VISIBLE
        binding.stvGoon.setOnClickListener {
            dismiss()
            callback?.invoke()
        }
        showPopupWindow()
    }

    override fun onCreateContentView(): View = createPopupById(LayoutIds.dialog_exam_pe_timeout)
}
