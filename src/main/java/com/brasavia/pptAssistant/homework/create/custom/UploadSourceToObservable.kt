package com.brasavia.pptAssistant.homework.create.custom

import com.brasavia.pptAssistant.homework.create.custom.bean.DocBean
import t9.l_2
import t9.p_2

/**
 * First step of the upload chain. The list is passed unchanged to l_2.y.
 */
object UploadSourceToObservable : Function1<List<DocBean>, p_2<out DocBean>> {
    override fun invoke(source: List<DocBean>): p_2<out DocBean> = l_2.y(source)
}
