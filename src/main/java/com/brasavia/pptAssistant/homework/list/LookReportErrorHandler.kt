/*
 * Logs the throwable as JSON under the tag "lookReport" and shows it to the user as an error
 * toast.
 */
package com.brasavia.pptAssistant.homework.list

import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

class LookReportErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogUtils.e("lookReport", it.toJson())
        ToastUtils.showError(it)
    }
}
