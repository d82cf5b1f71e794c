package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logError

/**
 * Error handler for moving to the previous item; it only logs.
 */
private object PrevErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(error)
    }
}
