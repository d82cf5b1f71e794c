/*
 * A popup anchored above its anchor that shows the dialog_audio_cover layout over a translucent
 * dark background aligned to the popup. Outside taps and back presses do not close it, but touches
 * outside still reach views underneath.
 */
package com.brasavia.pptAssistant.interactive.message.popup

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.brasavia.pptAssistant.R
import razerdp.basepopup.BasePopupWindow

class AudioCoverDialog(context: Context) : BasePopupWindow(context) {

    init {
        setPopupGravity(Gravity.TOP)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setOutSideTouchable(true)
        setBackgroundColor(Color.parseColor("#33000000"))
        setAlignBackground(true)
        setAlignBackgroundGravity(Gravity.BOTTOM)
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.dialog_audio_cover)
}
