/*
 * Logs the throwable's message under the BaseLocalResFragment tag when loading local resources
 * fails.
 */
package com.brasavia.pptAssistant.resource.myres

import com.drabelia.mkbase.utils.LogUtils

class LoadLocalResErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogUtils.logWithTag("BaseLocalResFragment", it.message)
    }
}
