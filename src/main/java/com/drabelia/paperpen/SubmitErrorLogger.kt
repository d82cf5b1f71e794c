/*
 * An error callback that hands each Throwable to logThrowable and does nothing else.
 */
package com.drabelia.paperpen

import com.drabelia.mkbase.ext.logThrowable

object SubmitErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        logThrowable(it)
    }
}
