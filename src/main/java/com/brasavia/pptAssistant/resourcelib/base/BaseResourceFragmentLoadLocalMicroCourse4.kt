/*
 * Error handler that logs the throwable's message under the BaseResourceFragment tag.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.drabelia.mkbase.utils.LogUtils

internal object BaseResourceFragmentLoadLocalMicroCourse4 : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.logError("BaseResourceFragment", throwable.message)
    }
}
