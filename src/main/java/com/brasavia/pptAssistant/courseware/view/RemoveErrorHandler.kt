/*
 * Forwards every Throwable it receives to handleError with nothing added.
 */
package com.brasavia.pptAssistant.courseware.view

import com.drabelia.mkbase.ext.handleError

private object RemoveErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        handleError(e)
    }
}
