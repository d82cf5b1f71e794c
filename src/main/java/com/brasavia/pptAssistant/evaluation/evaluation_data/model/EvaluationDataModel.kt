/*
 * Groups evaluation rows into pages. Each infoList entry holds one pager page's rows.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data.model

class EvaluationDataModel{
    var type: Int = 0
    var title: String = ""
    var remark: String = ""
    var date: String = ""
    var infoList: ArrayList<List<EvaluationDataClassModel>> = arrayListOf()
}
