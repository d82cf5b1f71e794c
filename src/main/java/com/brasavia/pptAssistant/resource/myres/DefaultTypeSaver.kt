/*
 * Fills a PointNormal's dy_data with the resource title, split by FileUtils2 into name and suffix,
 * and a fixed type of "1".
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2

@Suppress("HardCodedStringLiteral")
class DefaultTypeSaver(
    private val model: ResourceModel,
) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        // Only dy_data is assigned, and its old value is replaced.
        save.dy_data = hashMapOf(
            "name" to FileUtils2.getFileNameNoExtension(model.title),
            "type" to "1",
            "suffix" to FileUtils2.getFileExtension(model.title),
        )
    }
}
