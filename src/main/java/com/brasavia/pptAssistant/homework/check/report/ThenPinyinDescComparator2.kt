/*
 * Orders by the base comparator first, then breaks its ties by pinyin in reverse natural order.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenPinyinDescComparator2(private val base: Comparator<HomeWorkStuRankingEntity>) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // Swapping o and o1 reverses only the tie-break, not the base ordering; an entry with a
        // null pinyin ends up last.
        return if (v != 0) v else compareValues(o1.pinyin, o.pinyin)
    }
}
