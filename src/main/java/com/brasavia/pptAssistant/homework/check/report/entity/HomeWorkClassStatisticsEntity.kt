/*
 * Holds homework statistics for one class: integer counts for each result band, each paired with a
 * ratio kept as a String, plus score, teacher and timing fields. Nothing is computed here, and
 * every field is a mutable var with a zero or empty default, so unset values read as 0 or blank.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

/**
 * 班级作业统计
 */
class HomeWorkClassStatisticsEntity {
    /**
     * 不合格数
     */
    var nopassCount = 0
    var nopassRatio: String = ""

    var beyondGradeAvgCount = 0
    var beyondGradeAvgRatio: String = ""

    var id = 0

    /**
     * 优秀数
     */
    var fineCount = 0
    var fineRatio: String = ""

    /**
     * 合格数
     */
    var passCount = 0
    var passRatio: String = ""

    /**
     * Unlike the other String fields, this defaults to a non-empty label, so an instance with no
     * class set still carries a name.
     */
    var className: String = "全部"

    var gradeAvgScore: String = ""

    /**
     * 提交数
     */
    var submitCount = 0

    var classId: String = ""
    var teaName: String = ""
    var avgScore: String = ""

    var avgUserTime = 0

    /**
     * 满分
     */
    var fullCount = 0

    var teaId: String = ""

    /**
     * 考试人数
     */
    var studentCount = 0


    var beyondAvgCount = 0


    var goodRatio: String = ""

    var reportTime: String = ""

    var minScore: String = ""


    var beyondAvgRatio: String = ""

    var workName: String = ""

    /**
     * 最高得分
     */

    var maxScore: String = ""
    var createTime: String = ""

    /**
     * 满分分值
     */
    var fullScore: String = ""


    /**
     * 超过班级平均数
     */
    var beyondClassAvgCount = 0
    var beyondClassAvgRatio: String = ""


    /**
     * 良
     */
    var goodCount = 0
}
