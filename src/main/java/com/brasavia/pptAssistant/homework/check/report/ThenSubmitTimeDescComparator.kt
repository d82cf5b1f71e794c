/*
 * Breaks the ties left by a base comparator using submitTime in descending order, so the greatest
 * submitTime among tied entries comes first.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenSubmitTimeDescComparator(private val base: Comparator<HomeWorkStuRankingEntity>) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // The reversed arguments also push entries with a null submitTime to the end of each tied
        // group.
        return if (v != 0) v else compareValues(o1.submitTime, o.submitTime)
    }
}
