/*
 * Sends each Throwable it is invoked with to the logError extension.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logError

private object QuesSelectErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(error)
    }
}
