/*
 * Describes one student's answer row. Its stuAnwser JSON is parsed once into a
 * HomeWorkReviewFullAnswer, and getFullAnswerList renumbers and filters those answers by
 * correctness.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.drabelia.mkbase.utils.GsonUtil

class HomeWorkReviewFullStudent {

  var classId: String = ""
  var smallQueId: String = ""
  var smallSubQueId: String = ""
  var rowNum = 0
  var stuId: String = ""
  var isRight: Int = 0
  var shwId: String = ""
  var stuAnwser: String = ""
  var bigQueId: String = ""
  var stuName: String = ""


  /**
   * Lazy, so later changes to stuAnwser are not parsed again.
   */
  val stuFullAnswer by lazy {
    GsonUtil.fromJson(stuAnwser, HomeWorkReviewFullAnswer::class.java)
  }

  /**
   * Numbers every answer (1-based sort) and returns those matching [rightType];
   * [QUESTION_ALL] returns all of them.
   */
  fun getFullAnswerList(rightType: Int): MutableList<HomeWorkReviewFullAnswer.AnswerBean> {
    val list = mutableListOf<HomeWorkReviewFullAnswer.AnswerBean>()
    stuFullAnswer?.apply {
      var index = 0
      answer?.forEach { answerBean ->
        answerBean.sort = ++index
        if (rightType == QUESTION_ALL || rightType == answerBean.isRight) {
          list.add(answerBean)
        }
      }
    }
    return list
  }

  companion object {
    const val QUESTION_ALL = -1
    const val QUESTION_ERROR = 0
    const val QUESTION_RIGHT = 1
  }
}
