/*
 * Fills a report point with a resource file's details: operation type "resource", the file's id,
 * and a map of its title, extension and a fixed type "1".
 */
package com.brasavia.pptAssistant.courseware.view

import com.brasavia.pptAssistant.courseware.model.ResourceFile
import com.drabelia.mkbase.pointreport.model.PointNormal

class AddPreviewsSave(private val item: ResourceFile) : (PointNormal) -> Unit {
    override fun invoke(point: PointNormal) {
        point.operation_type = "resource"
        point.operation_id = item.id
        point.dy_data = mapOf(
            "name" to item.title,
            "suffix" to item.fileExt,
            "type" to "1"
        )
    }
}
