/*
 * Holds a student's parsed answers, starting as an empty mutable list, plus a blank count.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

class HomeWorkReviewFullAnswer {

  var answer: MutableList<AnswerBean>
  var blankCount = 0

  init {
    answer = ArrayList()
  }

  class AnswerBean {
    /**
     * Stays 0 until HomeWorkReviewFullStudent.getFullAnswerList numbers the answers.
     */
    var sort = 0
    var isRight = 0
    var stuAddress: String = ""
    var stuAnswer: String = ""
    var stuScore: String = ""
    var correctType = 0
    var containFormula = false
  }
}
