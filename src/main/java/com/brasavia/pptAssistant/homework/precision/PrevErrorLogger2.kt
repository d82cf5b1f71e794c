/*
 * Forwards each throwable to handleError; its body is the same as PrevErrorLogger's.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.ext.handleError

internal object PrevErrorLogger2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.handleError()
    }
}
