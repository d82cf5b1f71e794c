/*
 * Point-report callback that overwrites dy_data with a single "name" entry taken from the share
 * bean's title.
 */
package com.brasavia.pptAssistant.resource.sharecenter

import com.brasavia.pptAssistant.resource.model.ShareCenterBean
import com.drabelia.mkbase.pointreport.model.PointNormal

class ShareCenterPointSaver(val shareBean: ShareCenterBean) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        save.dy_data = mapOf("name" to shareBean.title)
    }
}
