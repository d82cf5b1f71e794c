/*
 * Hands any Throwable to handleError unchanged and adds no other handling.
 */
package com.brasavia.pptAssistant.courseware.view

import com.drabelia.mkbase.ext.handleError

private object NetDiscMoveErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        handleError(e)
    }
}
