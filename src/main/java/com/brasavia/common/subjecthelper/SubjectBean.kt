/*
 * Describes a subject by id, code and name, and turns itself into a popup entry that shows only
 * the name. The no-arg constructor leaves all three fields empty.
 */
package com.brasavia.common.subjecthelper

import androidx.annotation.Keep
import app.popup.model.NestedPopBean
import app.popup.model.PopBeanProvider

@Keep
class SubjectBean : PopBeanProvider {
    var id: String = ""
    var subject_code: String = ""
    var subject_name: String = ""

    constructor()

    constructor(id: String, code: String, name: String) : this() {
        this.id = id
        this.subject_code = code
        this.subject_name = name
    }

    override fun createPopBean() = NestedPopBean(subject_name)
}
