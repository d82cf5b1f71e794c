/*
 * Passes each throwable it receives to the handleError extension and nothing more.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.handleError

internal object PrevErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.handleError()
    }
}
