/*
 * Mutable holder for a question draft save request; every field has a non-null default, with tag
 * starting at "3".
 */
package com.brasavia.pptAssistant.homework.create.chosen.bean

class QuestionSaveDraftBean {
    var sendType:Int = 0
    var year:Int = 0
     var workid=""
     var title=""
     var uid=""
     var quesdatas=""
     var hwTypeCode=""
    var subjectId=""
     var openId=""
     var xkwPaperId=""
     var queSource=""
     var tag="3"
}
