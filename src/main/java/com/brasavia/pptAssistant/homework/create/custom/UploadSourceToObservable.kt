package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import io.reactivex.Observable
import io.reactivex.ObservableSource

/**
 * First step of the upload chain. The list is passed unchanged to Observable.y.
 */
object UploadSourceToObservable : Function1<List<DocBean>, ObservableSource<out DocBean>> {
    override fun invoke(source: List<DocBean>): ObservableSource<out DocBean> = Observable.fromIterable(source)
}
