/*
 * Maps a student list to its size, so an empty list gives 0.
 */
package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity

private object StuListSizeMapper : (List<HwCorrectExamStuEntity>) -> Int {
    override fun invoke(list: List<HwCorrectExamStuEntity>) =list.size

}
