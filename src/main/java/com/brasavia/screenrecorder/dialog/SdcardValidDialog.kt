/*
 * Shows a full-width tip dialog as an overlay window at the top of the screen. The user can leave
 * it only through its confirm view, which closes the dialog and posts an exit event on the default
 * EventBus.
 */
package com.brasavia.screenrecorder.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import ui.binding.DialogViewBinding
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.DialogTipFullBinding
import com.brasavia.screenrecorder.util.RecorderEvent
import org.greenrobot.eventbus.EventBus

class SdcardValidDialog(context: Context) : Dialog(context, R.style.tip_dialog) {

    private val binding: DialogTipFullBinding by DialogViewBinding(DialogTipFullBinding::class.java)

    init {
        // Together with the next call, this blocks taps outside the dialog and the back key, so
        // confirm is the only way out.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        window?.run {
            setType(DeviceUtils.getOverlayWindowType())
            setGravity(Gravity.TOP)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tip_full)
        binding.confirmView.setOnClickListener {
            dismiss()
            EventBus.getDefault().post(RecorderEvent(RecorderEvent.TYPE_EXIT))
        }
    }
}
