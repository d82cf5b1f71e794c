/*
 * Forwarding error callback: hands the throwable to logError, nothing more.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.ext.logError

object MessageChatFragmentForwardError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logError(it)
    }

}
