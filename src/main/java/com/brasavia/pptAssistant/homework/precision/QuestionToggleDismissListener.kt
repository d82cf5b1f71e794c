/*
 * Resets the question toggle icon's rotation to 0 degrees whenever the popup it listens to is
 * dismissed.
 */
package com.brasavia.pptAssistant.homework.precision

import razerdp.basepopup.BasePopupWindow

private class QuestionToggleDismissListener(
    private val fragment: PrecisionCorrectExamNewFragment
) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.ivQuestionToggle.rotation = 0f
    }
}
