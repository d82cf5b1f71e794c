/*
 * Accepts any Throwable and discards it, doing nothing at all.
 */
package com.brasavia.pptAssistant.courseware.view

private object PushErrorIgnorer : (Throwable) -> Unit {
    @Suppress("EmptyFunctionBlock")
    override fun invoke(e: Throwable) {
    }
}
