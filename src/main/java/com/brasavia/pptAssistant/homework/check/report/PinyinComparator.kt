/*
 * Orders ranking entries by their pinyin field ascending; compareValues places a null before any
 * non-null value.
 */
package com.brasavia.pptAssistant.homework.check.report

import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity

class PinyinComparator : Comparator<HomeWorkStuRankingEntity> {
    override fun compare(o1: HomeWorkStuRankingEntity, o2: HomeWorkStuRankingEntity): Int {
        return compareValues(o1.pinyin, o2.pinyin)
    }
}
