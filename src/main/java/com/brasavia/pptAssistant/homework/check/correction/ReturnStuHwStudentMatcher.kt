/*
 * Predicate that is true only for a HwCorrectWorkStuEntity whose stuId equals the stuId of the
 * given work item's student; it ignores all other fields.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity

class ReturnStuHwStudentMatcher(private val current: HwCorrectWorkItemEntity) : (HwCorrectWorkStuEntity) -> Boolean {
    override fun invoke(student: HwCorrectWorkStuEntity): Boolean = student.stuId == current.student.stuId
}
