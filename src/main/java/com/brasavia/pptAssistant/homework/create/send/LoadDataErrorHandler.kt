/*
 * Forwards each throwable it receives to the shared handleError extension from mkbase.
 */
package com.brasavia.pptAssistant.homework.create.send

import com.drabelia.mkbase.ext.handleError

private object LoadDataErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        handleError(it)
    }
}
