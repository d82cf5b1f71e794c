/*
 * Orders letter entities by their letter; a null letter sorts before any non-null letter.
 */
package com.drabelia.tchlogin.register

import com.drabelia.tchlogin.register.model.CLetterEntity

import java.util.Comparator

class LetterComparator : Comparator<CLetterEntity> {
    override fun compare(o1: CLetterEntity, o2: CLetterEntity): Int {
        return compareValues(o1.letter, o2.letter)
    }
}
