/*
 * Deletes a resource: files in the add directory are removed from disk and database, while others
 * only get hasDelete set in their database row.
 */
package com.brasavia.pptAssistant.resource.myres

import app.config.AppPaths
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.utils.FileUtils2
import java.io.File

// 删除资源
suspend fun deleteTeachResource(resourceModel: ResourceModel){
    val msg = DatabaseHolder.db.getPPTResourceDao().getByPath(resourceModel.localUrl).firstOrNull()
    // Compares against the add directory with a trailing separator appended.
    if (FileUtils2.getDirName(resourceModel.localUrl) == AppPaths.getResourceAddDir() + File.separator){
        // 删除新建的课件
        FileUtils2.delete(resourceModel.localUrl)
        DatabaseHolder.db.getPPTResourceDao().deleteByPath(resourceModel.localUrl)
    }else{
        // Throws if no database row matches the path.
        msg!!.hasDelete = true
        DatabaseHolder.db.getPPTResourceDao().update(msg)
    }
}
