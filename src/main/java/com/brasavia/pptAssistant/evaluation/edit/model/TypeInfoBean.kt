/*
 * Describes an evaluation type's settings and its list of classify entries. Unlike EvaluationBean,
 * it has praise -1 and a Double score by default.
 */
package com.brasavia.pptAssistant.evaluation.edit.model

class TypeInfoBean(
    var questionType: String = "",
    var evaluateType: String = "",
    var evaluateCategory: String = "",
    var icon: String = "",
    var evaType: Int = 0,
    var praise: Int = -1,
    var score: Double = 1.0,
    var classifyList: MutableList<Classify?> = ArrayList()
) {
    class Classify {
        var id: String = ""
        var title: String = ""
    }
}
