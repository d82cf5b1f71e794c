/*
 * Sets a point report's dy_data to a one-entry map holding the resource title under "name",
 * replacing whatever it held before.
 */
package com.brasavia.pptAssistant.resource.myres

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.pointreport.model.PointNormal

class PushResourceToScreenInitializer(
    private val resourceModel: ResourceModel
) :
    (PointNormal) -> Unit {
    override fun invoke(pointNormal: PointNormal) {
        pointNormal.dy_data = mapOf("name" to resourceModel.title)
    }
}
