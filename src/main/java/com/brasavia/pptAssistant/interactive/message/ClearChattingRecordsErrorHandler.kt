/*
 * A (Throwable) -> Unit callback object that hands every throwable to handleError.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.ext.handleError

object ClearChattingRecordsErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = it.handleError()
}
