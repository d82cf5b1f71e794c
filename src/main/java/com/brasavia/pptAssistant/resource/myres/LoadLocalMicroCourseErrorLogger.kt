/*
 * Logs the throwable's message under the BaseLocalResFragment tag when loading local micro courses
 * fails.
 */
package com.brasavia.pptAssistant.resource.myres

import com.drabelia.mkbase.utils.LogUtils

class LoadLocalMicroCourseErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogUtils.logWithTag("BaseLocalResFragment", it.message)
    }
}
