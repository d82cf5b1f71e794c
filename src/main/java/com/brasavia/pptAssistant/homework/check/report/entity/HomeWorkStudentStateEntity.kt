package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * @param submit_time 提交时间 修订 批改的时间
 * @param isRepulse 是否打回 0 未曾打回 1 已打回
 * @param correctName 试卷用到
 */
class HomeWorkStudentStateEntity(
    var display_name: String = "",
    var total_score: Float = 0F,
    var submit_time: String = "",
    var revise_time: String = "",
    var revise_state: Int = 0,
    var total_level: String = "",
    var isRepulse: Int = 0,
    var correctName: String = "",
    var reviseNumber: Int = 0
) {
    /**
     * Only display_name decides emptiness; the other fields are ignored.
     */
    fun isEmpty(): Boolean {
        return display_name.isEmpty()
    }
}
