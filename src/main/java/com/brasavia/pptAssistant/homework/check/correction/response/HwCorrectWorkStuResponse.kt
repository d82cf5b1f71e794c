/*
 * Pairs a totalCount with a HwCorrectWorkStuEntity result list; both start at zero or empty.
 */
package com.brasavia.pptAssistant.homework.check.correction.response

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectWorkStuEntity

class HwCorrectWorkStuResponse {
    var totalCount = 0
    var resultList: List<HwCorrectWorkStuEntity> = ArrayList()
}
