/*
 * Logs only the Throwable's message under the preLoadingCorrectStuList tag, without the stack
 * trace.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.utils.LogUtils

private object StuListErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        LogUtils.e("preLoadingCorrectStuList", "Error: ${error.message}")
    }
}
