/*
 * Builds a popup whose content view is inflated from the dialog_update_check layout. The binding
 * is a property delegated to PopupViewBinding for the DialogUpdateCheckBinding class.
 */
package com.brasavia.pptAssistant.main.haveclass.dialog

import android.view.View
import app.res3.LayoutIds
import com.brasavia.pptAssistant.databinding.DialogUpdateCheckBinding
import razerdp.basepopup.BasePopupWindow
import ui.popup.PopupViewBinding

/**
 * 检测更新
 */
class CheckUpdateDialog protected constructor() :
    BasePopupWindow(null as android.content.Context?, 0, 0) {
    private val binding: DialogUpdateCheckBinding by PopupViewBinding(
        DialogUpdateCheckBinding::class.java
    )

    override fun onCreateContentView(): View {
        return createPopupById(LayoutIds.dialog_update_check)
    }
}
