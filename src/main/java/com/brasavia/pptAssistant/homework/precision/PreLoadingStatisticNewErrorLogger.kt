/*
 * Reports each received Throwable via logError, adding no handling of its own.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logError

private object PreLoadingStatisticNewErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        logError(error)
    }
}
