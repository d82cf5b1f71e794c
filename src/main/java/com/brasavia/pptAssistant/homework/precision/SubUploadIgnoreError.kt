package com.brasavia.pptAssistant.homework.precision

/**
 * Discards every throwable it receives, with no logging and no rethrow.
 */
internal object SubUploadIgnoreError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // do nothing
    }
}
