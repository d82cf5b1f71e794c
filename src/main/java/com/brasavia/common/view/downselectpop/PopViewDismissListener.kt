package com.brasavia.common.view.downselectpop

import razerdp.basepopup.BasePopupWindow

class PopViewDismissListener(private val view: BaseDownSelectPopView<*>) :
    BasePopupWindow.OnDismissListener() {
    /**
     * Runs when the popup closes and passes 0f to setDrawableRotate, after e0's callback passed 180f.
     */
    override fun onDismiss() {
        view.setDrawableRotate(0f)
    }
}
