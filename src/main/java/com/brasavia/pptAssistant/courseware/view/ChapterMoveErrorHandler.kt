/*
 * Passes every Throwable it receives straight to handleError and adds no handling of its own.
 */
package com.brasavia.pptAssistant.courseware.view

import com.drabelia.mkbase.ext.handleError

private object ChapterMoveErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        handleError(e)
    }
}
