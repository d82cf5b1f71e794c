/*
 * Error handler that discards any Throwable, leaving all state unchanged.
 */
package com.brasavia.pptAssistant.homework.create.choose.tiku

object SendBookErrorIgnore : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // no-op
    }
}
