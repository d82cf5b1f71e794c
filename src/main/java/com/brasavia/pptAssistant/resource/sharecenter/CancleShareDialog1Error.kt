/*
 * Error handler that shows a network-failure toast for a failed share deletion.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import com.drabelia.mkbase.utils.ToastUtils

internal val cancleShareDialog1Error: (Throwable) -> Unit = {
        ToastUtils.show("删除分享失败，请检查网络后重试")
}
