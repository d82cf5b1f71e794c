/*
 * Error callback that passes every throwable it receives to logError.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.drabelia.mkbase.ext.logError

internal object PrevErrorLogger : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        logError(throwable)
    }

}
