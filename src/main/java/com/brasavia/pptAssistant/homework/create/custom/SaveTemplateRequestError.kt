package com.brasavia.pptAssistant.homework.create.custom

import com.drabelia.mkbase.ext.logError

/**
 * Error handler for the save-template request that only logs the throwable.
 */
object SaveTemplateRequestError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        logError(e)
    }
}
