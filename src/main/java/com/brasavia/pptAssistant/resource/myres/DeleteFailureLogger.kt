/*
 * Reports a failed delete by logging the model and the throwable's localized message under the
 * BaseLocalResFragment tag, then showing a short toast.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

internal suspend fun logDeleteFailure(resourceModel: ResourceModel, throwable: Throwable) {
    LogUtils.logWithTag("BaseLocalResFragment", "删除失败 model=$resourceModel msg=${throwable.localizedMessage}")
    ToastUtils.showShort("删除失败")
}
