package com.brasavia.pptAssistant.homework.create.choose.tiku.bean

/**
 * One dictionary tag (difficulty, question type, source). A sub-type carries its parent type in
 * pId; a type with sub-types lists them in child.
 */
class CommonTagBean {
    var name: String? = null
    var value: Int = 0
    var pId: Double? = null
    var child: List<CommonTagBean>? = null
}
