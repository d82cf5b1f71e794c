/*
 * Sorts ranking entries ascending by scoreRank(useAltScore), with the flag fixed at construction
 * so every comparison uses it; any null result sorts first.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ScoreRankAscComparator(private val useAltScore: Boolean) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int = compareValues(o.scoreRank(useAltScore), o1.scoreRank(useAltScore))
}
