/*
 * Plain mutable holder for a subject's id, name, code and phase.
 */
package com.brasavia.pptAssistant.fenlelio.model

class SubjectInfoModel(
    var id: String,
    var subjectName: String,
    var subjectCode: String,
    var phase: Int
)
