/*
 * Fills a PointNormal report with the operation type "homeWork" and the current item's student
 * stuId as operation id.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.drabelia.mkbase.pointreport.model.PointNormal

internal class ReturnStuHwSaver(
  private val current: HwCorrectWorkItemEntity
) : (PointNormal) -> Unit {
  override fun invoke(save: PointNormal) {
    save.operation_type = "homeWork"
    save.operation_id = current.student.stuId
  }
}
