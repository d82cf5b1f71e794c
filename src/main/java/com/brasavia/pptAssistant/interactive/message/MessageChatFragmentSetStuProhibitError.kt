/*
 * Error callback for the SetStuProhibit request that only logs the throwable.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.ext.logError

object MessageChatFragmentSetStuProhibitError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logError(e)
    }

}
