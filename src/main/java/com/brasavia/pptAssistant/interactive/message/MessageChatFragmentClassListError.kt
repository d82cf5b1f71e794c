/*
 * Error callback for the class-list request that only logs the throwable.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.ext.logError

object MessageChatFragmentClassListError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logError(e)
    }

}
