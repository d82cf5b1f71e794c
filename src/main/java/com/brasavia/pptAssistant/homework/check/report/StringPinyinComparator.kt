/*
 * Compares nullable strings by natural String order; null sorts before any string.
 */
package com.brasavia.pptAssistant.homework.check.report

class StringPinyinComparator : Comparator<String?> {
    override fun compare(o1: String?, o2: String?): Int {
        return compareValues(o1, o2)
    }
}
