/*
 * Handles errors by logging each received throwable through logThrowable, without rethrowing it.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.drabelia.mkbase.ext.logThrowable

private object ExpediteErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        throwable.logThrowable()
    }
}
