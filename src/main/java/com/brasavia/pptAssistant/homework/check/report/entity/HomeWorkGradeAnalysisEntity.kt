/*
 * Holds one class's grade analysis for a homework: head counts by submission and result band,
 * rates kept as Float, and scores, variance and identifiers kept as String. It has no logic. Each
 * field is a mutable var defaulting to 0, 0f or an empty string, so a value that is never set
 * reads as zero or blank rather than null.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class HomeWorkGradeAnalysisEntity {
    /**
     * 提交人数
     */
    var submitCount = 0

    /**
     * 完成人数
     */
    var completeCount = 0

    /**
     * 正确完成人数
     */
    var correctCompleteCount = 0

    /**
     * 班级平均分
     */
    var avgScore = ""

    /**
     * 班级排名
     */
    var classRank = 0

    /**
     * 平均有效用时
     */
    var avgUserTime = 0

    /**
     * 满分人数
     */
    var fullCount = 0

    /**
     * 优秀人数
     */
    var fineCount = 0

    /**
     * 良好人数
     */
    var goodCount = 0

    /**
     * 合格人数
     */
    var passCount = 0

    /**
     * 不合格人数
     */
    var nopassCount = 0

    /**
     * 未提交人数
     */
    var nosubmitCount = 0

    /**
     * 掌握度
     */
    var rightRate = 0f

    /**
     * 逾期提交人数
     */
    var lateSubmitCount = 0

    /**
     * 班级平均正确率
     */
    var avgRightRate = 0f

    /**
     * 进步人数
     */
    var pointUpCount = 0

    /**
     * 订正人数
     */
    var revisionCount = 0

    /**
     * 订正总量
     */
    var totalRevisionCount = 0

    /**
     * A Float like rightRate and avgRightRate, whereas the score fields below are Strings.
     */
    var errorSolvingRate = 0f

    var studentCount = 0
    var state = 0
    var standard: String = ""

    var className: String = ""
    var classId: String = ""
    var minScore: String = ""
    var teaName: String = ""
    var creatTime: String = ""
    var maxScore: String = ""
    var teaId: String = ""
    var workName: String = ""
    var fullScore: String = ""
    var workId: String = ""

    /**
     * 方差
     */
    var variance: String = ""

    var cardId: String = ""
    var errorCount: String = ""

    /**
     * 平均错题量
     */
    var avgErrorQues: String = ""
    var id: String = ""
}
