/*
 * Dismiss listener for the question popup that resets the question toggle arrow's rotation to
 * zero.
 */
package com.brasavia.pptAssistant.homework.precision

import razerdp.basepopup.BasePopupWindow

/** 题目列表弹窗消失时的箭头恢复逻辑 */
class QuesSelectPopupDismissListener(private val fragment: PrecisionCorrectExamFragment) :
    BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.binding.ivQuestionToggle.rotation = 0F
    }
}
