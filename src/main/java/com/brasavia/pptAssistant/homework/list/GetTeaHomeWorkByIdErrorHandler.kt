package com.brasavia.pptAssistant.homework.list

/**
 * Unlike the other handlers here, this one does not log.
 */
class GetTeaHomeWorkByIdErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Errors are ignored here.
    }
}
