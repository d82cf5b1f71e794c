/*
 * Forwards an upload request to GlobalUploadHelper.upload with the given key, model, activity type
 * and prepare tip, and fixes the second argument at 1.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper

internal fun pushToCloud2(
    objectKey: String,
    resourceModel: ResourceModel,
    activityType: String,
    prepareTip: String,
) {
    GlobalUploadHelper.upload(
        objectKey,
        1,
        resourceModel,
        activityType,
        prepareTip,
    )
}
