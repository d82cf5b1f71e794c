/*
 * Error callback for message removal; it only logs the throwable.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.ext.logError

object MessageChatFragmentRemoveError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logError(it)
    }

}
