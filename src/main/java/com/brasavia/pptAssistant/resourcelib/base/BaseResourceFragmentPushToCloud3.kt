/*
 * Passes objectKey, the model, activityType and prepareTip straight to GlobalUploadHelper.upload,
 * with the constant 2 as the second argument; nothing else happens here.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper

internal fun pushToCloud3(
    objectKey: String,
    resourceModel: ResourceModel,
    activityType: String,
    prepareTip: String,
) {
    GlobalUploadHelper.upload(
        objectKey,
        2,
        resourceModel,
        activityType,
        prepareTip,
    )
}
