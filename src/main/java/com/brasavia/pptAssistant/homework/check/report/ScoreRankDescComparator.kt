/*
 * Orders entries by scoreRank(useAltScore) in descending order by reversing the argument order
 * given to compareValues; both sides use the same flag.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ScoreRankDescComparator(private val useAltScore: Boolean) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int = compareValues(o1.scoreRank(useAltScore), o.scoreRank(useAltScore))
}
