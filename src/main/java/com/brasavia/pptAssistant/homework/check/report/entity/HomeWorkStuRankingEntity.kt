/*
 * Holds one student's homework statistics as strings and derives numbers from them: the total
 * score, the score rate, a formatted total and a ranking value. Text that cannot be parsed counts
 * as 0 in the numeric helpers.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.pptAssistant.utils.PinyinInitialUtil
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * desc   :统计数据
 */
class HomeWorkStuRankingEntity {
  var id: String = ""
  var rowNum = 0
  var submitCount = 0
  var fineRatio: String = ""
  var stuId: String = ""
  var teaId: String = ""
  var submitTime: String = ""
  var beyondGradeAvgCount = 0
  var classId: String = ""
  var passRatio: String = ""
  var isRepulse = 0
  var fineCount = 0
  var objOrSub = 0
  var avgScore: String = ""
  var className: String = ""
  var objScore: String = ""
  var hwDuration = 0
  var totalLevel: String = ""
  var passCount = 0
  var correctState = 0
  var hwTypeCode: String = ""
  var studentCount = 0
  var beyondGradeAvgRatio: String = ""
  var beyondClassAvgRatio: String = ""
  var nopassCount = 0
  var nopassRatio: String = ""
  var classRank = 0
  var gradeAvgScore: String = ""
  var totalRank = 0
  var reportTime: String = ""
  var displayName: String = ""
  var beyondClassAvgCount = 0
  var teaName: String = ""
  var goodCount = 0
  var fullScore: String = ""
  var goodRatio: String = ""
  var totalScore: String = ""
  var subScore: String = ""
  var fullCount = 0

  // 学生的实际得分率
  var personRightRate: String = ""

  /**
   * Recomputed from displayName on every read.
   */
  val pinyin: String
    get() = PinyinInitialUtil.toPinyinInitials(displayName)

  fun getRealTotalScore(): Float {
    return totalScore.toFloatOrNull() ?: 0f
  }

  fun getRightRate(): Float {
    // Divides the total by fullScore, so 45 of 60 gives 0.75; a non-numeric fullScore gives 0.
    return fullScore
      .toFloatOrNull()
      ?.let { getRealTotalScore() / it }
      ?: 0f
  }

  fun roundTotalScore(): String {
    var tempScore = ""
    try {
      // "0.#" keeps at most one decimal, so 87.0 prints as "87" and 87.36 prints as "87.4".
      tempScore = DecimalFormat("0.#").format(totalScore.toFloat())
    } catch (e: Exception) {
      // Reached when totalScore is not a valid float; text BigDecimal cannot parse yields an empty
      // string.
      tempScore = totalScore.toBigDecimalOrNull()?.setScale(2, BigDecimal.ROUND_HALF_UP)?.toDouble()?.toString() ?: ""
    }
    return tempScore
  }

  /**
   * 计算排名
   * @param isBaseRightRate 是否基于得分率，否则基于得分算
   */
  fun scoreRank(isBaseRightRate: Boolean): Float {
    return if (isBaseRightRate) {
      // Rate-based ranking reads the stored personRightRate rather than getRightRate, so that
      // field must already be filled.
      personRightRate.toFloatOrNull() ?: 0f
    } else {
      getRealTotalScore()
    }
  }

}
