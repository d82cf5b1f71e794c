/*
 * Fills a PointNormal's dy_data with the resource title, split into name and suffix, plus a type
 * the caller chooses.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2

@Suppress("HardCodedStringLiteral")
class FileTypeSaver(
    private val model: ResourceModel,
    private val type: String,
) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        // These are the same keys as DefaultTypeSaver, but the type comes from the constructor,
        // and any earlier dy_data is overwritten.
        save.dy_data = hashMapOf(
            "name" to FileUtils2.getFileNameNoExtension(model.title),
            "type" to type,
            "suffix" to FileUtils2.getFileExtension(model.title),
        )
    }
}
