/*
 * Orders ranking entries by hwDuration from largest to smallest by swapping the arguments to
 * compareValues, which also places null durations last.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class HwDurationDescComparator : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int = compareValues(o1.hwDuration, o.hwDuration)
}
