/*
 * Passes any Throwable directly to handleError without adding any handling.
 */
package com.brasavia.pptAssistant.courseware.view

import com.drabelia.mkbase.ext.handleError

private object RenameErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        handleError(e)
    }
}
