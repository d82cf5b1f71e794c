package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import user.UserInfoHelper

/**
 * Only an existing history row is touched; a resource with no history row is not added.
 */
fun updateResourceHistory(item: ResourceFile) {
    val localHistory = DatabaseHolder.database.resourceHistoryDao().query(item.id, UserInfoHelper.getUserId())
    if (localHistory != null){
        localHistory.lastOpenTime = System.currentTimeMillis()
        localHistory.title = item.title
        DatabaseHolder.database.resourceHistoryDao().update(localHistory)
    }
}
