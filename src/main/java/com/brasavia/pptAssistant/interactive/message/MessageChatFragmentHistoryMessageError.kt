/*
 * Takes a nullable throwable and does nothing with it, ignoring the failure.
 */
package com.brasavia.pptAssistant.interactive.message

object MessageChatFragmentHistoryMessageError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }

}
