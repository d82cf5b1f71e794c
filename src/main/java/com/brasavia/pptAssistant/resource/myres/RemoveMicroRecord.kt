/*
 * Deletes the class record keyed by the resource's microId and, unlike deleteLocalResource, leaves
 * any local file in place.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

internal suspend fun removeMicroRecord(resourceModel: ResourceModel) {
    val classRecordDao = DatabaseHolder.instance.getClassRecordDao()
    classRecordDao.deleteById(resourceModel.microId)
}
