/*
 * Fills a report point for a file: operation type "resource", the file's id, and a map of its
 * title, extension and a fixed type "1".
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.drabelia.mkbase.pointreport.model.PointNormal

class JoinBookSave(private val file: ResourceFile) : (PointNormal) -> Unit {
    override fun invoke(point: PointNormal) {
        point.operation_type = "resource"
        point.operation_id = file.id
        point.dy_data = mapOf(
            "name" to file.title,
            "suffix" to file.fileExt,
            "type" to "1"
        )
    }
}
