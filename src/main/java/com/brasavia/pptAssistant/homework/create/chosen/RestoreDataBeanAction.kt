package com.brasavia.pptAssistant.homework.create.chosen

import com.brasavia.pptAssistant.homework.create.custom.bean.workJson.HomeWorkBean
import t9.l_2
import t9.p_2

class RestoreDataBeanAction(private val homework: HomeWorkBean) :
    (Unit) -> p_2<out HomeWorkBean> {
    /**
     * Ignores the Unit input and always wraps the same homework instance through l_2.C.
     */
    override fun invoke(unit: Unit): p_2<out HomeWorkBean> {
        return l_2.C(homework)
    }
}
