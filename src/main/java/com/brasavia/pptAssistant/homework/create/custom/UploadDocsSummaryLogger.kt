/*
 * Logs one info line after upload with the document count and the whole list serialized to JSON by
 * GsonUtil.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils

/**
 * 日志输出作业资源上传结果
 */
internal object UploadDocsSummaryLogger:(List<DocBean>)->Unit{
    override fun invoke(docBeans: List<DocBean>) {
        val log = "作业资源上传完成，共${docBeans.size}个。${GsonUtil.toJson(docBeans)}"
        LogUtils.info(log)
    }
}
