/*
 * Adds ascending pinyin as the next sort key behind a supplied comparator, consulted only when the
 * base result is zero.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenPinyinAscSecondComparator(private val base: Comparator<HomeWorkStuRankingEntity>) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // A null pinyin compares as smallest, so among tied entries those without a pinyin value
        // come first.
        return if (v != 0) v else compareValues(o.pinyin, o1.pinyin)
    }
}
