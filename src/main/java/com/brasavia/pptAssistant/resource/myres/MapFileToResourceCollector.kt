/*
 * Turns each file into a new resource record, stores it, then emits it.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.common.data.entities.PPTResource
import com.brasavia.common.utils.DatabaseHolder
import com.drabelia.mkbase.utils.FileUtils2
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class MapFileToResourceCollector(private val collector: FlowCollector<PPTResource>) :
    FlowCollector<File> {
    override suspend fun emit(value: File) {
        val f = value
        val ppt = PPTResource().apply {
            title = f.name
            path = f.absolutePath
            size = f.length()
            createTime = f.lastModified()
            hasDelete = false
            // path here is the field set above, the file's absolute path.
            md5 = FileUtils2.getFileMD5ToString(path)
        }
        // Stored before emit, so the record persists even if downstream drops it or fails.
        DatabaseHolder.instance.getPPTResourceDao().insert(ppt)
        collector.emit(ppt)
    }
}
