/*
 * Forwards each error to handleError and does nothing else with it.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.handleError

internal object SubSubmitErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.handleError()
    }
}
