/*
 * A Throwable callback that only logs the error and swallows it.
 */
package com.brasavia.pptAssistant.homework.list

import com.drabelia.mkbase.ext.logError

class DeleteHomeWorkErrorHandler : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.logError()
    }
}
