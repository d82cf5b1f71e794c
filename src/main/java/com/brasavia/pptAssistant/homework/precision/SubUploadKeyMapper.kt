package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.oss.OssHelper
import t9.l_2
import t9.p_2

internal class SubUploadKeyMapper(
    private val student: HwCorrectExamStuEntity
) : (String) -> p_2<out String> {
    override fun invoke(it: String): p_2<out String> {
        val imageKey = student.getCheckImageKey(it)
        // The emitted value is the upload key, not the local path, after upload returns.
        OssHelper.upload(imageKey, it)
        return l_2.C(imageKey)
    }
}
