/*
 * Shows a top-anchored cover popup, inflated from dialog_audio_cover, that back presses and
 * outside taps cannot dismiss.
 */
package com.brasavia.common.audio.record

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import com.brasavia.common.R
import razerdp.basepopup.BasePopupWindow

internal class AudioCoverDialog(context: Context) : BasePopupWindow(context) {
    init {
        setPopupGravity(Gravity.TOP)
        setOutSideDismiss(false)
        setBackPressEnable(false)
        // Outside touches still reach the views underneath, although they do not close the popup.
        setOutSideTouchable(true)
        setBackgroundColor(Color.parseColor("#33000000"))
        setAlignBackground(true)
        setAlignBackgroundGravity(Gravity.BOTTOM)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_audio_cover)
    }
}
