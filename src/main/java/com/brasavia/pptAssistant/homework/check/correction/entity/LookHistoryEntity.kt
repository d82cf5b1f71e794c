/*
 * Carries the student, question and paging context for opening a grading history view.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 答题统计 -> 批注，评分
 */

class LookHistoryEntity {
    var stuId = ""
    var queId = ""
    var queLevel = ""
    var name = ""
    var title = ""
    var shwId = ""
    var defaultId = ""
    //学生驳回重做的次数
    var repulseNum = 0
    //当前选择从第几页开始批改
    var selectPos = 0
    //这条批改历史记录用到哪里
    var isTikuReport = false
    /**
     * Reads and writes isTikuReport; the setter is renamed on the JVM because isTikuReport already
     * generates setTikuReport.
     */
    var tikuReport: Boolean
        get() = isTikuReport
        @JvmName("setTikuReportFlag") set(value) { isTikuReport = value }
    // 评分历史记录是否更新
    var isNewHistory = false
}
