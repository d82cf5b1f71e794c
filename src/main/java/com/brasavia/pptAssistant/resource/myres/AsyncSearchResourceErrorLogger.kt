/*
 * Logs a failed local resource search under the BaseLocalResFragment tag, with the throwable's
 * errorMessage() text appended.
 */
package com.brasavia.pptAssistant.resource.myres

import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.utils.LogUtils

object AsyncSearchResourceErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogUtils.logWithTag("BaseLocalResFragment", "检索本地资源 ${it.errorMessage()}")
    }
}
