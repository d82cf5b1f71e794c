/*
 * Another error handler that only logs the throwable via logThrowable.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.logThrowable

val NextErrorHandler6: (Throwable) -> Unit = {
    logThrowable(it)
}
