/*
 * Handles a failure in the upload chain by showing its message as a short toast and logging it
 * under the fragment's tag.
 */
package com.brasavia.pptAssistant.homework.precision

import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

/**
 * 把上传异常输出为提示和日志。
 */
internal object UploadImageErrorLogger : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        ToastUtils.showShort(e.message)
        LogUtils.logWithTag("PrecisionCorrectExamNewFragment", "subUploadResult error = ${e.message}")
    }
}
