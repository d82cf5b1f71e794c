/*
 * Error handler for restoring a draft that only logs the throwable.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.drabelia.mkbase.ext.logError

object RestoreDataError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        logError(e)
    }
}
