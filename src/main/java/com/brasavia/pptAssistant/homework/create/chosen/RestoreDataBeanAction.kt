package com.brasavia.pptAssistant.homework.create.chosen

import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import io.reactivex.Observable
import io.reactivex.ObservableSource

class RestoreDataBeanAction(private val homework: HomeWorkBean) :
    (Unit) -> ObservableSource<out HomeWorkBean> {
    /**
     * Ignores the Unit input and always wraps the same homework instance through Observable.C.
     */
    override fun invoke(unit: Unit): ObservableSource<out HomeWorkBean> {
        return Observable.just(homework)
    }
}
