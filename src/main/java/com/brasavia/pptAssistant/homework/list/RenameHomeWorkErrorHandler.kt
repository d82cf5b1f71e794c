package com.brasavia.pptAssistant.homework.list

import com.drabelia.mkbase.ext.logError

/**
 * A Throwable callback that logs the error via logError and swallows it.
 */
class RenameHomeWorkErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.logError()
    }
}
