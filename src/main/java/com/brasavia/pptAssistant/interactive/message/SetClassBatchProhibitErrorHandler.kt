/*
 * A (Throwable) -> Unit callback object that passes each throwable to handleError.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.ext.handleError

object SetClassBatchProhibitErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = it.handleError()
}
