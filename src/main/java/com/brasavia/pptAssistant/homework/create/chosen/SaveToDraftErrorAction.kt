/*
 * Reports a failure through both logThrowable and LogUtils.error and does not rethrow it.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import com.drabelia.mkbase.ext.logThrowable
import com.drabelia.mkbase.utils.LogUtils

object SaveToDraftErrorAction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.logThrowable()
        LogUtils.error(e)
    }
}
