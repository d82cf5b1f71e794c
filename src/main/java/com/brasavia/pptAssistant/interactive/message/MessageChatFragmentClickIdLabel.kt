/*
 * Turns a message model into a text label by converting its id to a string.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel

object MessageChatFragmentClickIdLabel : (MessageItemModel) -> CharSequence {
    override fun invoke(it: MessageItemModel): CharSequence = it.id.toString()

}
