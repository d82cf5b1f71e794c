/*
 * Holds one class's homework record fields; as a PopBeanProvider it supplies a NestedPopBean built
 * from class_name alone.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

class HomeWorkClassEntity : PopBeanProvider {
    var year: Int = 0

    var phase = ""
    var teaId = ""

    var system_code = ""
    var id = ""
    var class_name = ""

    var workId = ""

    override fun createPopBean(): NestedPopBean = NestedPopBean(class_name)
}
