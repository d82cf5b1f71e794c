package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import session2.UserInfo

/**
 * Finds the current user's history entry for the file. If it exists, sets the open time to now,
 * copies in the current title and saves it. Missing entries are not created.
 */
fun updateResourceHistory(item: ResourceFile) {
    val localHistory = DatabaseHolder.db.getResourceHistoryDao().findByIdAndUserId(item.id, UserInfo.getUserId())
    if (localHistory != null){
        localHistory.lastOpenTime = System.currentTimeMillis()
        localHistory.title = item.title
        DatabaseHolder.db.getResourceHistoryDao().updateHistories(localHistory)
    }
}
