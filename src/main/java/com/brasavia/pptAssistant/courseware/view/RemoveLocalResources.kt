/*
 * Looks up each given file's local record for the current user and skips files that have none. It
 * resets the found records to progress 0, an empty serviceId and state init, then writes them all
 * back in one updateAll call.
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.courseware.model.ResourceFile
import session2.UserInfo

private suspend fun removeLocalResources(data: List<ResourceFile>) {
    data.mapNotNull {
        DatabaseHolder.instance.getLocalResourceDao().getResource(
            UserInfo.getUserId(), it.id
        )
    }.onEach {
        it.progress = 0
        it.serviceId = ""
        it.uploadState = "init"
    }.toTypedArray().also {
        DatabaseHolder.instance.getLocalResourceDao().updateAll(*it)
    }
}
