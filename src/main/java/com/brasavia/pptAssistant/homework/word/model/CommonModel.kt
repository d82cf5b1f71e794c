/*
 * A mutable name and code pair, both starting as empty strings.
 */
package com.brasavia.pptAssistant.homework.word.model

class CommonModel{
    var name=""
    var code=""
}
