/*
 * Error callback for the next-problem request that passes every throwable to the shared
 * handleError extension.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.handleError

internal object HandleProblemNextErrorHandler:Function1<Throwable, Unit>{
    override fun invoke(throwable: Throwable) {
        throwable.handleError()
    }
}
