/*
 * Hands each throwable to handleError, like the other error loggers here.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.handleError

internal object SubmitErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.handleError()
    }
}
