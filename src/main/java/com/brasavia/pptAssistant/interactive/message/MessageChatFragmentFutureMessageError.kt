/*
 * Error callback taking a nullable throwable; its empty body ignores the error.
 */
package com.brasavia.pptAssistant.interactive.message

object MessageChatFragmentFutureMessageError : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
    }

}
