/*
 * Predicate that matches a student entry whose stuId equals the stuId of the current item's
 * student, keeping only that student's entries.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity

internal class ReturnStuHwStuFilter(
  private val current: HwCorrectWorkItemEntity
) : (HwCorrectWorkStuEntity) -> Boolean {
  override fun invoke(it: HwCorrectWorkStuEntity) = it.stuId == current.student.stuId
}
