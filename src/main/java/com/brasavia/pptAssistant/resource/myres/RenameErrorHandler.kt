/*
 * On a failed rename, it shows a toast asking the user to check the network and retry, and logs
 * the throwable's message with no tag.
 */
package com.brasavia.pptAssistant.resource.myres

import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

internal object RenameErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ToastUtils.showToast("重命名失败，请检查网络后重试")
        LogUtils.errorMessage(throwable.message)
    }
}
