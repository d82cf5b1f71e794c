/*
 * Fills a PointNormal for reporting by overwriting its dy_data with a single name entry set to the
 * resource model's title.
 */
package com.brasavia.pptAssistant.resourcelib.base

import com.brasavia.pptAssistant.resourcelib.model.ResourceModel
import com.drabelia.mkbase.pointreport.model.PointNormal

internal class BaseResourceFragmentPushResourceToScreen2 constructor(
    private val resourceModel: ResourceModel,
) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        save.dy_data = mapOf("name" to resourceModel.title)
    }
}
