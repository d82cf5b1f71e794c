/*
 * Handles a PanelView callback by marking the audio or emotion icon selected to match the panel's
 * id. It then records point event 0075 for the audio panel or refreshes the emotions for the
 * emotion panel.
 */
package com.brasavia.pptAssistant.interactive.message

import android.view.View
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.effective.android.panel.view.panel.PanelView
import app.res3.ViewIds

class MessageChatFragmentInitView9Click(
    private val fragment: MessageChatFragment,
) : (PanelView?) -> Unit {
    override fun invoke(item: PanelView?) {
        // Only a panel that is also a View has an id to compare; a null or non-View item changes
        // nothing.
        if (item is View) {
            // Both flags come from the same id, so choosing one panel clears the other icon, and
            // any other id clears both.
            fragment.requireBinding().imgSwitchIcon.isSelected = item.id == ViewIds.panel_audio
            fragment.requireBinding().imgEmotion.isSelected = item.id == ViewIds.panel_emotion
            if (item.id == ViewIds.panel_audio) {
                PointNormal.save("0075") {
                    stu_id = fragment.getStuId()
                    operation_type = "chat"
                }
            } else if (item.id == ViewIds.panel_emotion) {
                fragment.refreshEmotions()
            }
        }
    }

}
