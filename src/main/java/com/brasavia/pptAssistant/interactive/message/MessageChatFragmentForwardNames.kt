/*
 * Maps each relay student model to its realname, returned as a CharSequence.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.interactive.message.model.RelayStudentModel

object MessageChatFragmentForwardNames : (RelayStudentModel) -> CharSequence {
    override fun invoke(it: RelayStudentModel): CharSequence = it.realname

}
