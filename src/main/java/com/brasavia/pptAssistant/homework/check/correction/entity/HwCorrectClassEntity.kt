/*
 * Mutable holder for one class's ids, names, pending count and its question entries.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectClassEntity {
    var notCount: Int = 0
    var classId: String = ""
    var className: String = ""
    var gradeName: String = ""
    var quesList: List<HwCorrectWorkQuesEntity> = emptyList()
    var indexId: String = ""
}
