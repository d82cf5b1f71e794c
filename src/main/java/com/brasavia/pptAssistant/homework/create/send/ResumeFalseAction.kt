/*
 * Completes a suspended Boolean wait with false, handing that result to the coroutine behind this
 * continuation.
 */
package com.brasavia.pptAssistant.homework.create.send

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

private class ResumeFalseAction(private val continuation: Continuation<Boolean>) : () -> Unit {
    override fun invoke() {
        continuation.resume(false)
    }
}
