/*
 * Acts as the map step once all documents have uploaded: it splits the DocBean ids by isQuestion
 * into two comma-joined strings and deletes each non-empty cachePath. It then hands both strings
 * to the fragment's saveToDraft or sendToStudent, as isSaveToDraft chooses, and returns the list
 * unchanged.
 */
package com.brasavia.pptAssistant.homework.create.custom

import android.text.TextUtils
import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils

/**
 * 上传文件完成后，清除临时文件，并按是否存草稿交给页面处理文档id
 */
internal class UploadDocsCompleteFunction(
    private val isSaveToDraft:Boolean,
    private val fragment: HomeWorkCustomPreviewFragment
) :
    (List<DocBean>) -> List<DocBean> {
    override fun invoke(docBeans: List<DocBean>): List<DocBean> {
        val questionIds = mutableListOf<String>()
        val optionIds = mutableListOf<String>()
        docBeans.forEach { docBean ->
            if (docBean.isQuestion) questionIds.add(docBean.id) else optionIds.add(docBean.id)
            // TextUtils.isEmpty skips both null and empty paths.
            if (!TextUtils.isEmpty(docBean.cachePath)) {
                FileUtils2.delete(docBean.cachePath)
                LogUtils.info("上传完成，清除临时文件：${docBean.cachePath}")
            }
        }
        // Keeps list order; e.g. question q1 and options a1, a2 give "q1" and "a1,a2".
        val questionDocIds = TextUtils.join(",", questionIds)
        val answerDocIds = TextUtils.join(",", optionIds)
        if (isSaveToDraft){
            fragment.saveToDraft(questionDocIds, answerDocIds)
        }else{
            fragment.sendToStudent(questionDocIds, answerDocIds)
        }
        return docBeans
    }
}
