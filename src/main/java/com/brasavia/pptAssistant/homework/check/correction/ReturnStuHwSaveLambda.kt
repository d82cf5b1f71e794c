/*
 * Fills a PointNormal report record, tagging it as a homeWork operation with the current item's
 * student id as its operation id.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.drabelia.mkbase.pointreport.model.PointNormal

private class ReturnStuHwSaveLambda(private val current: HwCorrectWorkItemEntity) :
    (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        save.operation_type = "homeWork"
        save.operation_id = current.student.stuId
    }
}
