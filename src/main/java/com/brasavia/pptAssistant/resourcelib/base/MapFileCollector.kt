/*
 * Turns each file into a PPTResource built from its name, absolute path, length and last-modified
 * time, plus an MD5 string from FileUtils2, then stores it through the DAO and emits it.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.DatabaseHolder
import com.drabelia.mkbase.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class MapFileCollector(
    private val downstream: FlowCollector<PPTResource>,
) : FlowCollector<File> {
    override suspend fun emit(value: File) {
        val local = PPTResource()
        local.title = value.name
        local.path = value.absolutePath
        local.size = value.length()
        local.createTime = value.lastModified()
        local.hasDelete = false
        local.md5 = FileUtils2.getFileMD5ToString(local.path)
        // The insert runs before emit, so if the insert throws, that file never reaches
        // downstream.
        DatabaseHolder.instance.getPPTResourceDao().insert(local)
        downstream.emit(local)
    }
}
