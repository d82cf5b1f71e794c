/*
 * Mutable book filter criteria, with subjectId preset to "03".
 */
package com.brasavia.pptAssistant.homework.word.model

class BookFileter {
    var clazzLevel:String=""
    var subjectId:String="03"
    var publisherId:String=""
}
