package com.brasavia.pptAssistant.homework.check.correction.entity

fun HwCorrectExamStuEntity?.isNullOrEmpty(): Boolean {
    // A non-null entity with an empty stuId also counts as empty.
    return this == null || stuId.isEmpty()
}

fun HwCorrectExamStuEntity?.isNullOrResEmpty(): Boolean {
    return this == null || stuResList.isEmpty()
}
