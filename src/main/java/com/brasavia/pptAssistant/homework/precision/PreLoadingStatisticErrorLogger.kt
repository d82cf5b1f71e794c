/*
 * Logs any Throwable delivered to it through the shared logError extension.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logError

private object PreLoadingStatisticErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(error)
    }
}
