/*
 * Holds one evaluation row parsed from JSON. The week values and score are kept as strings, not
 * numbers.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data.model

class EvaluationDataClassModel {
    var isSelect: Boolean = false
    var isStu = false
    var type: Int = 0
    var gradeName: String = ""
    var className: String = ""
    var lastWeek: String = ""
    var theWeek: String = ""
    var stuName: String = ""
    var score: String = ""
}
