/*
 * Writes the fragment's current state code under "sendlist", the type "homeWork" and the entity's
 * hwId into a PointNormal record.
 */
package com.brasavia.pptAssistant.homework.list

import com.brasavia.pptAssistant.homework.entity.HomeWorkListEntity
import com.drabelia.mkbase.pointreport.model.PointNormal

class ShowBottomDialogPointSave3(
    private val fragment: HomeWorkListFragment,
    private val entity: HomeWorkListEntity<*>
) : (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        // dy_data is replaced by a new one-entry map, so any entries set earlier on this record
        // are dropped.
        save.dy_data = mapOf(
            "sendlist" to HomeWorkListFragment.getStateCodeOf(fragment)
        )
        save.operation_type = "homeWork"
        save.operation_id = entity.hwId
    }
}
