/*
 * Groups three nested holder classes that take only an empty flag, false by default; every other
 * field starts at zero or blank.
 */
package com.brasavia.pptAssistant.homework.create.choose.bean

class AnalysisBean{
    class Type(var empty:Boolean = false){
        var typeNumber: Int = 0
        var typeName: String = ""
        var proportion: String = ""
    }

    class Detail(var empty:Boolean = false){
        var titleNo: Int = 0
        var typeName: String = ""
        var point: String = ""
        var difficult: String = ""
    }

    class KnowledgePoint(var empty:Boolean = false){
        var score: Int = 0
        var point: String = ""
        /**
         * Held as a String, unlike the Int titleNo in Detail.
         */
        var titleNo: String = ""
    }
}
