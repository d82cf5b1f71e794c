/*
 * Holds one small question of a homework, with its answer key, the student's answer, its grading
 * and revision states, and optional question models from three sources. isObjQues sorts the
 * question as objective or not from typeId alone.
 */
package com.brasavia.pptAssistant.homework.entity

import com.brasavia.pptAssistant.homework.check.report.entity.JYTiKuQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.SubjectQuesModel
import com.brasavia.pptAssistant.homework.check.report.entity.TiKuQuesModel

/**
 * 小题
 */
class HomeWorkSmallQuesBean {
    var smallId = ""//小题id
    var answer = ""//正确答案
    var optionCount = 0//选项
    var score = 0f//题目分数
    var typeName = ""//题型名称
    var optionType = ""//题型
    var optionList = ""//多个选项
    var typeId = ""//题型id
    var stuAnswer = ""//学生答案
    var correctState = 0//批改状态 0未批改；1已批改
    var isCorrect = 0//批改的结果 0错误；1正确；2点评中有正确答案，判为正确；3点评中没有正确答案，判为错误
    var reviseState = 0//改错状态 0未改错；1已订正
    var isRevise = 0//是否改错 0否；1是；
    var stuScores = 0f//学生得分
    var title = ""
    var bigId = ""
    var answerResList: List<HomeWorkAnswerResBean> = ArrayList()
    var correctList: List<HomeWorkAnswerResBean> = ArrayList()
    var questionId = "" //单题ID
    var isPhoto = 0 //阅读理解题是否是小题拍照题,0否;1是;2拍照题里的小题
    var smallSubQuesList: List<HomeWorkSubQuesBean> = ArrayList()
    var sort = 0
    var comment = ""
    var commonMicroCourse = "" //老师 微课
    var stuMicroCourse = "" //学生微课
    var sortName = ""
    var topicName = ""
    var subQuesModel: SubjectQuesModel? = null
    var jyTiKuQuesModel: JYTiKuQuesModel? = null
    var tiKuQuesModel: TiKuQuesModel? = null

    fun isObjQues(): Boolean {
        // typeId must be an integer string before this is called, since toInt throws
        // NumberFormatException otherwise. Type ids 1, 2, 7 and 8 count as objective, so "7" gives
        // true and "3" gives false.
        return when (typeId.toInt()) {
            1, 2, 7, 8 -> true
            else -> false
        }
    }
}
