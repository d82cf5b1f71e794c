/*
 * Uploads a resource through GlobalUploadHelper with type argument 1. It passes the caller's
 * object key, activity type, tip and optional book bean, together with the resource's own parentId
 * and appType.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper

internal suspend fun uploadToCloudType1(
    objectKey: String,
    resourceModel: ResourceModel,
    activityType: String,
    tip: String,
    bookBean: ShareSchoolCacheBean?,
) {
    GlobalUploadHelper.upload(
        objectKey,
        1,
        resourceModel,
        activityType,
        tip,
        resourceModel.parentId,
        resourceModel.appType,
        bookBean
    )
}
