/*
 * Popup dismiss listener that resets the fragment's backImage rotation to 0 degrees when the popup
 * closes.
 */
package com.brasavia.pptAssistant.homework.check.correction

import razerdp.basepopup.BasePopupWindow

class DismissListener(private val fragment: HomeWorkCorrectionMarkNewFragment) : BasePopupWindow.OnDismissListener() {
    override fun onDismiss() {
        fragment.backImage.rotation = 0f
    }
}
