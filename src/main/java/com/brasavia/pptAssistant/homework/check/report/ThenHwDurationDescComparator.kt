/*
 * Applies the wrapped comparator and, only on a tie, orders by hwDuration descending.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenHwDurationDescComparator(private val comparator: Comparator<HomeWorkStuRankingEntity>) :
    Comparator<HomeWorkStuRankingEntity> {
    override fun compare(o1: HomeWorkStuRankingEntity, o2: HomeWorkStuRankingEntity): Int {
        // The swapped arguments reverse the order: tied entries with 30 and 50 put 50 first.
        return comparator.compare(o1, o2)
            .takeIf { it != 0 } ?: compareValues(o2.hwDuration, o1.hwDuration)
    }
}
