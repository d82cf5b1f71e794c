/*
 * Error callback that hands any received Throwable to the handleError extension.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.drabelia.mkbase.ext.handleError

private object ReturnStuHwErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.handleError()
    }
}
