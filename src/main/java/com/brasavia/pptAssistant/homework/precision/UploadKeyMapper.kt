package com.brasavia.pptAssistant.homework.precision

import com.brasavia.pptAssistant.homework.check.correction.entity.HwCorrectExamStuEntity
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import t9.l_2
import t9.p_2

internal class UploadKeyMapper(private val student: HwCorrectExamStuEntity) :
    Function1<String, p_2<out String>> {
    override fun invoke(s: String): p_2<out String> {
        // A missing file emits an error and nothing is uploaded. Otherwise the key derived from
        // the student is uploaded to, then emitted.
        val exists = FileUtils2.isFileExists(s)
        val by: l_2<String> = if (exists) {
            val checkImageKey = student.getCheckImageKey(s)
            OssHelper.upload(checkImageKey, s)
            val just = l_2.C(checkImageKey)
            just
        } else {
            LogUtils.info("PrecisionCorrectExamNewFragment", "subUploadResult s = $s")
            val error: l_2<String> = l_2.o(Throwable("上传失败，文件不存在"))
            error
        }
        return by
    }

}
