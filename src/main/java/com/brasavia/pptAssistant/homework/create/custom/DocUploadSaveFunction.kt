/*
 * Implements a (String) -> ObservableSource function for flatMap: given a local path, it calls
 * OssHelper.upload, then emits docBean on the io scheduler through UploadDocResource and then
 * SaveDocBean.
 */
package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.NumberUtils
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * 上传文档到阿里云OSS，再依次处理该文档
 */
internal class DocUploadSaveFunction(
    private val aliUrl: String,
    private val docBean: DocBean,
) : (String) -> ObservableSource<out DocBean> {
    override fun invoke(path: String): ObservableSource<out DocBean> {
        // Runs as soon as invoke is called, before the Observable is built, not on subscription.
        OssHelper.upload(aliUrl, path)
        // A new local_-prefixed id is made on each invoke and handed to UploadDocResource.
        val tempId = "local_${NumberUtils.uniqueId()}"
        return Observable.just(docBean).observeOn(Schedulers.io())
            .flatMap(UploadDocResource(aliUrl, tempId))
            .flatMap(SaveDocBean(docBean, aliUrl))

    }
}
