package com.brasavia.pptAssistant.homework.create.choose.jyeoo.bean

/**
 * One filter entry of the question search (province, source, difficulty, type ...): its label and
 * the value sent back as the filter.
 */
class JyeooSearchTagInnerBean {
    var name: String = ""
    var value: String = ""
}
