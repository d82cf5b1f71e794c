package com.brasavia.pptAssistant.homework.check.correction.entity

class HwCorrectWordQsEntity {
    var bigId: String = ""  //   string 大题id
    var smallId: String = ""  //   string 子题id
    /**
     * The score is kept as text.
     */
    var score: String = ""  //   string 分数
    var comment: String = ""  //   string 评语
    /**
     * Both media fields hold JSON array text, not lists, and must be parsed before use.
     */
    var stuMicroCourse: String = ""  //   string 学生音频列表Url(JsonArray)
    var commonMicroCourse: String = ""  //   string 公共微课Url(JsonArray)
    var evaluateState: Int = 0  //  int 是否成绩已评 0 未评，1已评,默认 0
    var isRevise: Int = 0  //  int 是否订正 0 未订正，1已订正,默认 0
    var againReviseState: Int = 0  //  int 是否重新订正 0 是，1 否,默认 0
    var stuScores: String = ""
}
