/*
 * Reports a failed resource deletion by logging the model and the exception's localized message,
 * then showing a short toast.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

// 删除失败
fun onTeachDeleteError(resourceModel: ResourceModel, e: Throwable){
    LogUtils.debug("BaseLocalResFragment", "删除失败  model=$resourceModel msg=${e.localizedMessage}")
    ToastUtils.showShort("删除失败")
}
