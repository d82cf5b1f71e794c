/*
 * Error callback that hands each Throwable to its handleError extension.
 */
package com.brasavia.pptAssistant.homework.word

import com.drabelia.mkbase.ext.handleError

internal object ThrowableLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        error.handleError()
    }
}
