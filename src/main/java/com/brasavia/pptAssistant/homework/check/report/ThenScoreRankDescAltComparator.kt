/*
 * Keeps the base order and breaks its ties by scoreRank(useAltScore) from highest to lowest, with
 * the flag chosen once per comparator instance.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenScoreRankDescAltComparator(private val base: Comparator<HomeWorkStuRankingEntity>, private val useAltScore: Boolean) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // The swapped arguments give descending order: tied ranks 2 and 5 sort as 5 then 2, and a
        // null rank goes last.
        return if (v != 0) v else compareValues(o1.scoreRank(useAltScore), o.scoreRank(useAltScore))
    }
}
