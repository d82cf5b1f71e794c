package com.brasavia.pptAssistant.homework.entity

/**
 * 题目
 */
class HomeWorkSubQuesBean {
    var questionId = ""//单题id
    var typeName = ""//题型
    var optionCount = 0//选项总数
    var optionType = 0//选项类型 0代表没有选项，1代表选项是1，2，3，4,5；
    var optionList = ""//选项参数
    var title = ""//题干
    var showTitle = ""
    var score = 0//题目分数
    var bigId = ""//单题大题id
    var smallSubId = ""//单题小题id
    var smallId = ""//单题id
    var answer = ""//正确答案
    var typeId = ""//题型id
    var stuAnswer = "" //学生答案
    var correctState = 0//批改状态 0未批改；1已批改；-1为回退
    var reviseState = 0//改错状态 0未改错；1已订正
    var isRevise = 0//是否改错 0否；1是；
    /**
     * Kept as a String here, unlike the Float in HomeWorkSmallQuesBean, and score is an Int;
     * convert before comparing or adding them.
     */
    var stuScores = ""//学生得分
    var sort = 0
    var comment = ""//评语
    var commonMicroCourse = "" //老师 微课
    var stuMicroCourse = "" //学生微课
    var answerResList: List<HomeWorkAnswerResBean> = ArrayList()
    var correctList: List<HomeWorkAnswerResBean> = ArrayList()
    var isPhoto = 0 //是否是拍照题 0不是 1是
}
