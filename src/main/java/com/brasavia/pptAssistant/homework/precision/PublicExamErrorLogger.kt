/*
 * Hands every Throwable it receives to logError and does nothing else.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logError

private object PublicExamErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(error)
    }
}
