/*
 * Shows a centered popup with a tip and two buttons. Each button dismisses the popup and then runs
 * a callback supplied by the caller, either reconnect or scan code. The tip text is filled in
 * initPopupContent, which reads the binding that v stores.
 */
package com.brasavia.pptAssistant.main.haveclass.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res3.ResourceStrings
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.databinding.ConnectFailLayoutBinding
import com.lxj.xpopup.core.CenterPopupView
import com.drabelia.mkbase.ext.ResourceExt

@SuppressLint("ViewConstructor")
class ConnectFailDialog(
    context: Context,
    private val onReConnect: () -> Unit,
    private val onScanCode: () -> Unit
) : CenterPopupView(context) {

    private lateinit var binding: ConnectFailLayoutBinding

    private fun onReConnectClick(view: View) {
        // dismiss() runs before the callback is invoked.
        dismiss()
        onReConnect.invoke()
    }

    private fun onScanCodeClick(view: View) {
        dismiss()
        onScanCode.invoke()
    }

    /**
     * Inflates the layout without attaching it to parent and keeps the binding in the lateinit
     * field, which initPopupContent reads afterwards.
     */
    override fun v(inflater: LayoutInflater, parent: ViewGroup): View {
        binding = ConnectFailLayoutBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun initPopupContent() {
        super.initPopupContent()
        // The tip template gets "平板" as its argument in pad mode and "手机" otherwise.
        binding.tvTip.text = ResourceExt.formatString(
            ResourceStrings.connect_fail_dialog_tip,
            if (ScreenConfig.isPadMode()) "平板" else "手机"
        )
        binding.tvReConnect.setOnClickListener { onReConnectClick(it) }
        binding.scanCode.setOnClickListener { onScanCodeClick(it) }
    }
}
