/*
 * Null-tolerant emptiness checks for student records. After a false result, the contracts let
 * Kotlin smart-cast the receiver to non-null. A blank stuId or an empty stuResList counts as
 * empty.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

@OptIn(ExperimentalContracts::class)
fun HwCorrectExamStuEntity?.isNullOrEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrEmpty != null) }
    return this == null || stuId.isEmpty()
}

@OptIn(ExperimentalContracts::class)
fun HwCorrectExamStuEntity?.isNullOrResEmpty(): Boolean {
    contract { returns(false) implies (this@isNullOrResEmpty != null) }
    return this == null || stuResList.isEmpty()
}
