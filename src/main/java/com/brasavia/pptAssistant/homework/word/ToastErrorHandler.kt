/*
 * Error callback that passes each Throwable straight to ToastUtils.showError.
 */
package com.brasavia.pptAssistant.homework.word

import com.drabelia.mkbase.utils.ToastUtils

internal object ToastErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        ToastUtils.showError(error)
    }
}
