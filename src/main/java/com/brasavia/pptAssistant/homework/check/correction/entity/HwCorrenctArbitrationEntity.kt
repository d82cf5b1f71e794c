package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 讲评页面 - 本班  - 实时 - 裁决中
 */
class HwCorrenctArbitrationEntity {
    var sort = 0
    /**
     * Float, so fractional scores such as 2.5 are kept.
     */
    var score = 0f
    var teaId = ""
    var teaName = ""
}
