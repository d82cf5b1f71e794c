/*
 * Deletes a local resource in two steps: it removes the class record keyed by microId, then
 * deletes the file at localUrl only when that file's directory matches the resource-add directory.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.FileUtils2
import app.config.AppPaths
import java.io.File

internal suspend fun deleteLocalResource(resourceModel: ResourceModel) {
    val classRecordDao = DatabaseHolder.instance.getClassRecordDao()
    // The record goes first and is deleted whatever the path, so a file outside that directory
    // loses only its record.
    classRecordDao.deleteById(resourceModel.microId)
    // Only files kept directly in the app's resource directory are deleted
    if (FileUtils2.getDirName(resourceModel.localUrl) == AppPaths.getResourceAddDir() + File.separator) {
        FileUtils2.delete(resourceModel.localUrl)
    }
}
