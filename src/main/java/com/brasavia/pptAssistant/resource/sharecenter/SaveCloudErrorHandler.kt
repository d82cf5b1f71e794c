/*
 * Error callback that shows a fixed failure toast, then logs the throwable.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import com.drabelia.mkbase.ext.logError
import com.drabelia.mkbase.utils.ToastUtils

val SaveCloudErrorHandler: (Throwable) -> Unit = {
    ToastUtils.show("加入网盘失败")
    it.logError()
}
