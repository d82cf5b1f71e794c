/*
 * Error handler for the upload chain that shows the throwable's message as a toast and logs it
 * under the fragment's tag.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

internal object UploadErrorLogger : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        ToastUtils.showToast(throwable.message)
        LogUtils.info("PrecisionCorrectExamNewFragment", "subUploadResult error = ${throwable.message}")
    }
}
