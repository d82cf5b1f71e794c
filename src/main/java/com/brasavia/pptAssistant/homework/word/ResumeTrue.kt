/*
 * Zero-argument callback that completes the captured Boolean continuation with true when invoked.
 */
package com.brasavia.pptAssistant.homework.word

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResumeTrue(
    private val cor: Continuation<Boolean>
) : () -> Unit {
    override fun invoke() {
        cor.resume(true)
    }
}
