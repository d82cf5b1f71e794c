/*
 * Applies the wrapped comparator and, only on a tie, orders by pinyin descending.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenPinyinDescComparator(private val comparator: Comparator<HomeWorkStuRankingEntity>) :
    Comparator<HomeWorkStuRankingEntity> {
    override fun compare(o1: HomeWorkStuRankingEntity, o2: HomeWorkStuRankingEntity): Int {
        // The swapped arguments reverse the order: tied entries with pinyin a and b put b first.
        return comparator.compare(o1, o2)
            .takeIf { it != 0 } ?: compareValues(o2.pinyin, o1.pinyin)
    }
}
