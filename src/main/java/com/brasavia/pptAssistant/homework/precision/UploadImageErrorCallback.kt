package com.brasavia.pptAssistant.homework.precision

// Upload failures are ignored.
object UploadImageErrorCallback : (Throwable)->Unit {
    /**
     * The entry and list stay unchanged and the error is discarded.
     */
    override fun invoke(e: Throwable) {}
}
