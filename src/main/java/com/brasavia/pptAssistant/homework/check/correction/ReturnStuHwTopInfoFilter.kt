package com.brasavia.pptAssistant.homework.check.correction

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkItemEntity
import com.brasavia.pptAssistant.homework.check.correction.entity.TopInfoEntity

/**
 * Predicate that matches top-info entries by id against the current student's stuInfo.id, a
 * different field from stuId.
 */
internal class ReturnStuHwTopInfoFilter(private val current: HwCorrectWorkItemEntity) :
    (TopInfoEntity) -> Boolean {
    override fun invoke(it: TopInfoEntity) = it.id == current.student.stuInfo.id
}
