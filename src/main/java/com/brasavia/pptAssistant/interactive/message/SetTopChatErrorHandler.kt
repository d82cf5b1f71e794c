/*
 * Logs any Throwable passed in, then returns Unit without rethrowing.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.ext.logThrowable

internal val setTopChatErrorHandler = { error: Throwable ->
    error.logThrowable()
    Unit
}
