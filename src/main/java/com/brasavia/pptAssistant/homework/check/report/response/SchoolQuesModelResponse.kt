/*
 * Pairs a question model with string identifiers that default to empty strings.
 */
package com.brasavia.pptAssistant.homework.check.report.response

import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel

class SchoolQuesModelResponse {
    /**
     * Throws if read before being set.
     */
    lateinit var data: TiKuQuesModel
    var id = ""
    var testBankId = ""
    var qId = ""
    var subject = ""
    var subjectId = ""
}
