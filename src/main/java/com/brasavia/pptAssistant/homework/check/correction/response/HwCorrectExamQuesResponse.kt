/*
 * Wraps a list of HwCorrectExamQuesEntity items; data starts empty and the setter stores whatever
 * list is assigned.
 */
package com.brasavia.pptAssistant.homework.check.correction.response

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamQuesEntity

class HwCorrectExamQuesResponse {
    var data: List<HwCorrectExamQuesEntity> = ArrayList()
        set(value) {
            value.let {
                field=it
            }
        }
}
