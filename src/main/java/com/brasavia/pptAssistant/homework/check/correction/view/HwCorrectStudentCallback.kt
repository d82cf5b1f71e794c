/*
 * Carries student selection, either as an entity or as an id plus order, together with page and
 * index changes and error messages, from the student list to its host.
 */
package com.brasavia.pptAssistant.homework.check.correction.view

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

/**
 * 学生选中传递回调
 */
interface HwCorrectStudentCallback {
    /**
     * 当选中学生
     */
    fun onStudentSelected(classItem: HwCorrectExamStuEntity)

    /**
     * 当选中学生
     */
    fun onStudentItemSelected(studentId: String, orderId: Int)

    fun onPageChanged(page: Int)

    fun onIndexChanged(index: Int)

    fun onError(message: String)
}
