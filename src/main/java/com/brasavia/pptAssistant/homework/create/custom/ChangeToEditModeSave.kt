/*
 * Fills an analytics record for the switch to edit mode, tagging it as homework with the given
 * point type and the fragment's work id, read when invoked.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.drabelia.mkbase.pointreport.model.PointNormal

class ChangeToEditModeSave(private val pointType: String, private val fragment: HomeWorkCustomPreviewFragment) : Function1<PointNormal, Unit> {
    override fun invoke(save: PointNormal) {
        save.dy_data = mapOf("sendlist" to pointType)
        save.operation_type = "homeWork"
        save.operation_id = fragment.mHomeWork.workId
    }
}
