/*
 * Passes any received Throwable straight to the logError extension for reporting.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logError

private object OnlyClearXlErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(error)
    }
}
