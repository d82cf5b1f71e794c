package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.homework.create.custom.bean.UploadResponseBean
import t9.l_2
import t9.p_2

class SaveDocBean(private val docBean: DocBean, private val aliUrl: String) :
    Function1<UploadResponseBean.DataBean, p_2<out DocBean>> {
    override fun invoke(uploadResponseBean: UploadResponseBean.DataBean): p_2<out DocBean> {
        //上传到阿里云成功，保存到自己的文档库
        docBean.id = uploadResponseBean.id
        docBean.file_url = aliUrl
        return l_2.C(docBean)
    }
}
