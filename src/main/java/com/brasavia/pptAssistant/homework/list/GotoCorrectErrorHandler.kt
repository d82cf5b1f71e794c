/*
 * Logs any Throwable it receives through logError and ignores it otherwise.
 */
package com.brasavia.pptAssistant.homework.list

import com.drabelia.mkbase.ext.logError

class GotoCorrectErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.logError()
    }
}
