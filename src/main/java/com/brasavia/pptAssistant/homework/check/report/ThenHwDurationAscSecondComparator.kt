/*
 * Appends ascending hwDuration as a secondary key behind the given comparator, consulted only when
 * the base comparator returns zero.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenHwDurationAscSecondComparator(private val base: Comparator<HomeWorkStuRankingEntity>) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // Wrapping this comparator in another Then comparator adds a further tie-breaker that
        // applies after this one.
        return if (v != 0) v else compareValues(o.hwDuration, o1.hwDuration)
    }
}
