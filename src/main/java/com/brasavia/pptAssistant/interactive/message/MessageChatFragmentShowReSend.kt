/*
 * Retries a failed message according to its state, then hides the message's item view.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.drabelia.mkbase.ext.setGone

class MessageChatFragmentShowReSend(
    private val model: MessageItemModel,
    private val fragment: MessageChatFragment,
) : () -> Unit {
    override fun invoke() {
        when (model.state) {
            // A file failure uploads again and an http failure re-saves; other states skip the
            // retry but still hide the view.
            MessageItemModel.State.file_fail -> Unit
                .apply {
                    model.upload(fragment.getStuId(), fragment.getStuName())
                }

            MessageItemModel.State.http_fail -> model.save(fragment.getStuId(), fragment.getStuName())
            else -> Unit
        }
        fragment.findItemView(model)?.setGone()
    }

}
