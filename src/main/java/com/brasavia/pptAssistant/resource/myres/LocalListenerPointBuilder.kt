/*
 * Fills a point report's dy_data with a new map built from the resource title: the name without
 * extension, the extension as suffix, and a fixed type of "1". Any earlier dy_data is replaced
 * rather than merged.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.FileUtils2

class LocalListenerPointBuilder(
    private val model: ResourceModel
) : (PointNormal) -> Unit {
    override fun invoke(pointNormal: PointNormal) {
        val dy = HashMap<String, String>()
        model.apply {
            dy["name"] = FileUtils2.getFileNameNoExtension(title)
            dy["type"] = "1"
            dy["suffix"] = FileUtils2.getFileExtension(title)
        }
        pointNormal.dy_data = dy
    }
}
