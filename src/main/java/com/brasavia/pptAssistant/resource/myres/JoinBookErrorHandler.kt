/*
 * Error callback that only logs the throwable and shows nothing to the user.
 */
package com.brasavia.pptAssistant.resource.myres

import com.drabelia.mkbase.ext.logThrowable

internal object JoinBookErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        logThrowable(e)
    }
}
