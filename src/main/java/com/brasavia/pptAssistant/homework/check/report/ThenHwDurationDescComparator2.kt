/*
 * Keeps the base comparator's order and breaks its ties by hwDuration from longest to shortest.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class ThenHwDurationDescComparator2(private val base: Comparator<HomeWorkStuRankingEntity>) : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int {
        val v = base.compare(o, o1)
        // The arguments are swapped here, so among tied entries a duration of 40 precedes 25 and a
        // null duration sorts last.
        return if (v != 0) v else compareValues(o1.hwDuration, o.hwDuration)
    }
}
