/*
 * Wraps a list of HwCorrectExamStuEntity items; data starts empty and the setter stores whatever
 * list is assigned.
 */
package com.brasavia.pptAssistant.homework.check.correction.response

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

class HwCorrectExamStuResponse {
    var data: List<HwCorrectExamStuEntity> = ArrayList()
        set(value) {
            value.let {
                field=it
            }
        }
}
