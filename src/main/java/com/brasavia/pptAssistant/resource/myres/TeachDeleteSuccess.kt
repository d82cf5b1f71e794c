/*
 * Reports a successful resource deletion by logging the model and showing a short toast.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils

// 成功
fun onTeachDeleteSuccess(resourceModel: ResourceModel){
    LogUtils.debug("BaseLocalResFragment", "删除成功 model=$resourceModel")
    ToastUtils.showShort("删除成功")
}
