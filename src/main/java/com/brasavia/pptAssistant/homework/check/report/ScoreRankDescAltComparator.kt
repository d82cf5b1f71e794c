/*
 * Sorts entries by scoreRank(useAltScore) from highest to lowest by swapping the compared
 * arguments; any null result sorts last, so ranks 3, null, 1 become 3, 1, null.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ScoreRankDescAltComparator(private val useAltScore: Boolean) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int = compareValues(o1.scoreRank(useAltScore), o.scoreRank(useAltScore))
}
