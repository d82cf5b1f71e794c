/*
 * Fills a PointNormal record with the list fragment's state code under "sendlist", the operation
 * type "homeWork" and the given homework id.
 */
package com.brasavia.pptAssistant.homework.list

import com.drabelia.mkbase.pointreport.model.PointNormal

class DeleteHomeWorkPointSave(
    private val fragment: HomeWorkListFragment,
    private val hwId: String
) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        // The state code is read when invoke runs, not when this object is built.
        save.dy_data = mapOf("sendlist" to HomeWorkListFragment.getStateCodeOf(fragment))
        save.operation_type = "homeWork"
        save.operation_id = hwId
    }
}
