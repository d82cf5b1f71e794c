/*
 * Holds one summary record of counts, flags and identifiers; every field starts at zero, false or
 * an empty string, so a fresh instance has no null fields.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class TopInfoEntity {
    var completeReviseCount:Int = 0
    var correctCompleteCount:Int = 0
    var isSelect:Boolean = false
    var notCorrectCount:Int = 0
    var notReviseCount:Int = 0
    var queLevel:Int = 0
    var queSort:Int = 0
    var repulseNum:Int = 0
    var sortName:Int = 0
    var totalReviseCount:Int = 0
    var totalSubmitCount:Int = 0
    var type:Int = 0
    var title:String = ""
    var id:String = ""
    var classId:String = ""
    var mergeName = ""

}
