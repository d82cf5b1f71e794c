/*
 * Shows a centered popup with one button. The button closes the popup and then copies a download
 * URL string resource to the clipboard.
 */
package com.brasavia.pptAssistant.main.haveclass.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import app.res3.LayoutIds
import app.res3.ResourceStrings
import com.brasavia.pptAssistant.databinding.DialogGetBigScreenPackageBinding
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.ClipboardUtils
import razerdp.basepopup.BasePopupWindow
import ui.popup.PopupViewBinding

/**
 * 获取大屏包
 */
class GetBigScreenPgDialog(context: Context) :
    BasePopupWindow(context) {
    private val binding: DialogGetBigScreenPackageBinding by PopupViewBinding(
        DialogGetBigScreenPackageBinding::class.java
    )
    init {
        setPopupGravity(Gravity.CENTER)
        // The click listener is attached once, while the instance is being constructed.
        binding.stvCopyDownload.setOnClickListener { onCopyLinkClick(it) }
    }

    private fun onCopyLinkClick(view: View){
        dismiss()
        // Copies the connect_big_screen_download_url string. "已复制到剪切板" is passed as the second
        // argument, the accompanying message.
        ClipboardUtils.copyToClipboard(
            ResourceExt.getString(ResourceStrings.connect_big_screen_download_url),
            "已复制到剪切板"
        )
    }

    override fun onCreateContentView(): View {
        return createPopupById(LayoutIds.dialog_get_big_screen_package)
    }
}
