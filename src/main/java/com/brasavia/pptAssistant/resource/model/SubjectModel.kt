/*
 * Holds a subject's id, name, code, center code and phase (default 1).
 */
package com.brasavia.pptAssistant.resource.model

class SubjectModel(
    //学科ID
    var id: String = "",
    //学科名
    var subject_name: String = "",
    //学科编码
    var subject_code: String = "",
    //学段
    var phase: Int = 1,
    var center_code: String = ""
)
