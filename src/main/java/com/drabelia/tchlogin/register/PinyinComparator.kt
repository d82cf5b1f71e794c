/*
 * Orders regional entities by pinyinFirst initial; entities whose initial is null sort before all
 * others.
 */
package com.drabelia.tchlogin.register

import com.drabelia.tchlogin.register.model.RegionalEntity

import java.util.Comparator

class PinyinComparator : Comparator<RegionalEntity> {
    override fun compare(o1: RegionalEntity, o2: RegionalEntity): Int {
        return compareValues(o1.pinyinFirst, o2.pinyinFirst)
    }
}
