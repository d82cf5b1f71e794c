/*
 * Deletes a file's download record and the current user's history entry for that file from the
 * local database. Returns without changes when no download record is passed or attached to the
 * item.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.data.entities.DownloadResource
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import session2.UserInfo

fun removeDownloadResource(item: ResourceFile, downloadRes: DownloadResource? = item.downloadRes) {
    val resource = downloadRes ?: return
    DatabaseHolder.db.getDownloadResourceDao().delete(resource)
    DatabaseHolder.db.getResourceHistoryDao().deleteByIdAndUserId(item.id, UserInfo.getUserId())
}
