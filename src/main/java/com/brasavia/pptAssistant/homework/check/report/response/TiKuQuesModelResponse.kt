/*
 * Models a coded response whose nested data holds an id, a subject and a question model, each
 * defaulting to a non-null value.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel

class TiKuQuesModelResponse {
    var code: Int = 0
    var message: String = ""
    var data: DataBean = DataBean()

    class DataBean {
        var _id: String = ""
        var subject: String = ""
        var data: TiKuQuesModel = TiKuQuesModel()
    }
}
