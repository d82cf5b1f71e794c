/*
 * Fills a point report's dy_data with one "name" entry holding the share item's title, replacing
 * any earlier map.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.pointreport.model.PointNormal

class ShareCenterBottomDialogSaver(private val model: ShareCenterBean) :
    (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        save.dy_data = mapOf(
            "name" to model.title
        )
    }
}
