/*
 * Rx flatMap step after the resource is saved on the server, copying the returned id and the
 * uploaded file URL onto the same DocBean in place and emitting it.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.brasavia.pptAssistant.homework.create.custom.bean.UploadResponseBean
import io.reactivex.Observable
import io.reactivex.ObservableSource

class SaveDocBean(private val docBean: DocBean, private val aliUrl: String) :
    Function1<UploadResponseBean.DataBean, ObservableSource<out DocBean>> {
    override fun invoke(uploadResponseBean: UploadResponseBean.DataBean): ObservableSource<out DocBean> {
        //上传到阿里云成功，保存到自己的文档库
        docBean.id = uploadResponseBean.id
        docBean.file_url = aliUrl
        return Observable.just(docBean)
    }
}
