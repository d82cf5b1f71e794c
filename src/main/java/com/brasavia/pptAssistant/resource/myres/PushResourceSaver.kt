/*
 * Puts only the resource title, under the key "name", into a PointNormal's dy_data.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.pointreport.model.PointNormal

@Suppress("HardCodedStringLiteral")
class PushResourceSaver(
    private val resourceModel: ResourceModel,
) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        // This replaces any earlier dy_data, and all other PointNormal fields stay unchanged.
        save.dy_data = mapOf("name" to resourceModel.title)
    }
}
