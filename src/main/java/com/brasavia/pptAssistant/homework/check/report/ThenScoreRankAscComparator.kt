/*
 * Falls back to ascending scoreRank(useAltScore) only where the base comparator returns zero, so
 * the base key stays primary.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenScoreRankAscComparator(private val base: Comparator<HomeWorkStuRankingEntity>, private val useAltScore: Boolean) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // A null rank, if scoreRank returns one, compares below any value and sorts first among
        // the tied entries.
        return if (v != 0) v else compareValues(o.scoreRank(useAltScore), o1.scoreRank(useAltScore))
    }
}
