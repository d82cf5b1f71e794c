package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.handleError

internal object ClearXlErrorHandler:Function1<Throwable, Unit> {
    /**
     * Errors from clearing are passed to handleError and nothing else.
     */
    override fun invoke(throwable: Throwable) {
        throwable.handleError()
    }

}
