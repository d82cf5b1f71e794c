/*
 * Logs any throwable from the local resource search under the BaseResourceFragment tag, after a
 * fixed Chinese label and its errorMessage text.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.drabelia.mkbase.ext.errorMessage
import com.drabelia.mkbase.utils.LogUtils

internal object BaseResourceFragmentAsyncSearchResource2 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogUtils.logError(
            "BaseResourceFragment",
            "检索本地资源 ${it.errorMessage()}"
        )
    }
}
