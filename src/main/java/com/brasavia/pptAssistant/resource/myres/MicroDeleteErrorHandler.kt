/*
 * On a failed delete, it shows a toast asking the user to check the network and retry, and logs
 * the throwable's message under the BaseResFragment tag.
 */
package com.brasavia.pptAssistant.resource.myres

import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

internal object MicroDeleteErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        ToastUtils.showToast("删除失败，请检查网络后重试")
        LogUtils.error("BaseResFragment", throwable.message)
    }
}
