package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import t9.l_2
import t9.p_2

class CheckLocalFileExists(private val docBean: DocBean) :
    Function1<String, p_2<out String>> {
    override fun invoke(s: String): p_2<out String> {
        // A missing file fails with an error that names question or answer and sortNum. The log
        // shows localPath, which may differ from the checked path s.
        return if (FileUtils2.isFileExist(s)) l_2.C(s) else {
            LogUtils.error(
                String.format(
                    "上传%s资源，本地文件不存在。路径为%s",
                    if (docBean.isQuestion) "题目" else "答案",
                    docBean.localPath
                )
            )
            val msg =
                String.format("%s第%s个资源不存在", if (docBean.isQuestion) "题目" else "答案", docBean.sortNum)
            l_2.o(Exception(msg))
        }
    }

}
