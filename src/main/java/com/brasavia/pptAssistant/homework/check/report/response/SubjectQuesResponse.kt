/*
 * Holds a question record whose body arrives as JSON text in data and is exposed as a model
 * through quesModel.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.drabelia.mkbase.utils.GsonUtil

class SubjectQuesResponse {
    var data: String = ""
    var id: String = ""
    var xkwId: String = ""
    var quesGuid: String = ""
    var subjectId: String = ""
    var date: String = ""

    // Parsed lazily from the JSON in data on first access
    var quesModel: SubjectQuesModel? = null
        get() {
            // Once a model is cached, later changes to data are not reflected, while a null parse
            // result is parsed again on the next read.
            if (field == null) {
                field = GsonUtil.jsonToBean(data, SubjectQuesModel::class.java)
            }
            return field
        }
        private set
}
