/*
 * Extends a base ordering with ascending pinyin as the tie-breaker; the base result decides
 * whenever it is nonzero.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenPinyinAscComparator(private val base: Comparator<HomeWorkStuRankingEntity>) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o1: HomeWorkStuRankingEntity,
        o2: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o1, o2)
        // The pinyin comparison runs only after a base tie, so entries the base comparator already
        // separates never reach it.
        return if (v != 0) v else compareValues(o1.pinyin, o2.pinyin)
    }
}
