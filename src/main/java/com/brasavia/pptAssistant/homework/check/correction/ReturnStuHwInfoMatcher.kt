/*
 * Predicate that is true only for a TopInfoEntity whose id equals the stuInfo id of the given work
 * item's student.
 */
package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity

class ReturnStuHwInfoMatcher(private val current: HwCorrectWorkItemEntity) : (TopInfoEntity) -> Boolean {
    override fun invoke(topInfoEntity: TopInfoEntity): Boolean = topInfoEntity.id == current.student.stuInfo.id
}
