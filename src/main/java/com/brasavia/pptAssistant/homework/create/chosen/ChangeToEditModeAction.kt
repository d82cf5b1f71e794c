/*
 * Fills the given PointNormal in place, putting pointType under sendlist in dy_data and tagging
 * the operation as homeWork.
 */
package com.brasavia.pptAssistant.homework.create.chosen

import com.drabelia.mkbase.pointreport.model.PointNormal

class ChangeToEditModeAction(
    private val pointType: String,
    private val fragment: ChosenQuestionFragment
) : (PointNormal) -> Unit {

    override fun invoke(pointNormal: PointNormal) {
        pointNormal.run {
            dy_data = mapOf("sendlist" to pointType)
            operation_type = "homeWork"
            // Requires the fragment to hold a homework; a null homework throws
            // NullPointerException here.
            operation_id = fragment.getHomeWork()!!.workId
        }
    }
}
