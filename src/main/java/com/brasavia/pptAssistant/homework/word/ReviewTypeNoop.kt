/*
 * Accepts an index and text and ignores both; invoking it has no effect.
 */
package com.brasavia.pptAssistant.homework.word

internal object ReviewTypeNoop : (Int, CharSequence) -> Unit {
    override fun invoke(index: Int, sequence: CharSequence) {
    }
}
