/*
 * Error callback for the statistic request that passes every throwable to the shared handleError
 * extension and does nothing else.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.handleError

internal object CheckCorrectQuesStatisticErrorHandler: Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.handleError()
    }

}
