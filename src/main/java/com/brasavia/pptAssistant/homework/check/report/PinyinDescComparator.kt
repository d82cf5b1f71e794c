/*
 * Sorts ranking entries by pinyin in reverse natural order by swapping the compared arguments;
 * entries whose pinyin is null go last.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class PinyinDescComparator : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(
        o: HomeWorkStuRankingEntity,
        o1: HomeWorkStuRankingEntity
    ): Int = compareValues(o1.pinyin, o.pinyin)
}
