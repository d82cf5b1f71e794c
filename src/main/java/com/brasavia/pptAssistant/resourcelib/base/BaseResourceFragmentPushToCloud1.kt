/*
 * Removes the class record whose id equals the model's microId from the local database.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel

internal fun pushToCloud1(resourceModel: ResourceModel) {
    DatabaseHolder.db
        .getClassRecordDao()
        .deleteById(resourceModel.microId)
}
