package com.brasavia.pptAssistant.homework.create.custom

/**
 * Error handler for sending to students that does nothing with the throwable.
 */
object SendToStudentError : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
    }
}
