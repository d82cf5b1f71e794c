/*
 * Fills a PointNormal report record by replacing its dy_data with a map holding one type entry,
 * the student's question typeId.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.drabelia.mkbase.pointreport.model.PointNormal

private class SetCorrectEvaluateStateLambda(private val student: HwCorrectWorkStuEntity) :
    (PointNormal) -> Unit {
    override fun invoke(save: PointNormal) {
        save.dy_data = mapOf(
            "type" to student.question.typeId
        )
    }
}
