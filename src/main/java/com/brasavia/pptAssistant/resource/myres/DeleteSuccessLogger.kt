/*
 * Reports a successful delete by logging the model under the BaseLocalResFragment tag and showing
 * a short toast.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

internal suspend fun logDeleteSuccess(resourceModel: ResourceModel) {
    LogUtils.logWithTag("BaseLocalResFragment", "删除成功 model=$resourceModel")
    ToastUtils.showShort("删除成功")
}
