package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean

/**
 * Filter predicate that drops every DocBean whose file_url equals "add" and keeps all others.
 */
object UploadNotAddFilter : Function1<DocBean, Boolean> {
    override fun invoke(docBean: DocBean): Boolean {
        return "add" != docBean.file_url
    }
}
