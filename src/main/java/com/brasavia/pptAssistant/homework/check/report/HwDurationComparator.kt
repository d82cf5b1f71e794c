/*
 * Orders ranking entries by hwDuration in ascending order; compareValues ranks a null before any
 * non-null value.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class HwDurationComparator : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(o1: HomeWorkStuRankingEntity, o2: HomeWorkStuRankingEntity): Int {
        return compareValues(o1.hwDuration, o2.hwDuration)
    }
}
