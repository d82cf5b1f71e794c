package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.oss.OssHelper
import t9.l_2
import t9.p_2

internal class UploadKeyMapper(
    private val student: HwCorrectExamStuEntity
) : (String) -> p_2<out String> {
    override fun invoke(imagePath: String): p_2<out String> {
        // The key is derived from the local path; downstream receives the key, not the path.
        val imageKey = student.getCheckImageKey(imagePath)
        OssHelper.upload(imageKey, imagePath)
        return l_2.C(imageKey)
    }
}
