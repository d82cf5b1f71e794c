/*
 * Uploads a resource through GlobalUploadHelper with type argument 2. Unlike uploadToCloudType1,
 * it does not pass the resource's parentId, so the parameter in that position keeps its default,
 * while appType and bookBean are passed by name.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.brasavia.pptAssistant.resourcelib.share_select.school.bean.ShareSchoolCacheBean
import com.brasavia.pptAssistant.resourcelib.upload.GlobalUploadHelper

internal suspend fun uploadToCloudType2(
    objectKey: String,
    resourceModel: ResourceModel,
    activityType: String,
    tip: String,
    bookBean: ShareSchoolCacheBean?,
) {
    GlobalUploadHelper.upload(
        objectKey,
        2,
        resourceModel,
        activityType,
        tip,
        appType = resourceModel.appType,
        bookBean = bookBean
    )
}
