/*
 * Shows a rename-failure toast and logs the throwable's message, for use as a (Throwable) -> Unit
 * error callback.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

object RenameErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ToastUtils.showShort("重命名失败，请检查网络后重试")
        LogUtils.e(throwable.message)
    }

}
