/*
 * Decorates a base comparator: its verdict stands unless it reports a tie, and only then are
 * entries ordered by ascending hwDuration.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenHwDurationAscAltComparator(private val base: Comparator<HomeWorkStuRankingEntity>) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // For example, when the base comparator ties and the durations are 40 and 25, the 25 entry
        // comes first; a null duration counts as smallest.
        return if (v != 0) v else compareValues(o.hwDuration, o1.hwDuration)
    }
}
