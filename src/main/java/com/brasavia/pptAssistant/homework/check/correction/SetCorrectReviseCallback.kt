/*
 * Replaces the report's dy_data with a single "type" entry holding the student's question typeId.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity
import com.drabelia.mkbase.pointreport.model.PointNormal

internal class SetCorrectReviseCallback(
  private val student: HwCorrectWorkStuEntity
) : (PointNormal) -> Unit {
  override fun invoke(save: PointNormal) {
    save.dy_data = mapOf("type" to student.question.typeId)
  }
}
