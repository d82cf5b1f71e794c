package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 互动开课 - 试卷批改 - 题目信息
 *
 */
class HwCorrectionClassQueEntity {
    //所有题目的列表 如果该题目是总题 才存在少题才有
    var queschilds: MutableList<Que> = mutableListOf()
    //满分
    var queScore: String = ""
    //得分
    var stuScore = 0
    //小题 id
    var questionid: String = ""
    //批改状态 0 未批改 1 全对 2全错 3半对
    var correctState = 0
    //图片列表
    var picpathlist: MutableList<Picpath> = mutableListOf()
    //是否可以批图 0不拍图  1拍图
    var isphoto = 0
    var iscorrect = 0
    //是否可以评分
    var evastate = 0
    var list_maintitle: String = ""
    var typeid: String = ""
    var comment: String = ""
    //排序
    var sortnum = 0
    //是否已经在大班互动中重新布置 0 没有 1有
    var isrevise = 0
    var bigAgainReviseState = 0
    var mainid = ""
    //学生录制的小课
    var stuMicroCourse = ""
    //公共录制微课
    var commonMicroCourse = ""
    var correctMethod  = 0
    var mergeName = ""



    class Picpath {
        var correctTimeStamp: Long = 0
        //资源类型 0 pdf 1 word 2 ppt 3 txt 4 图片 5 音频 6 视频 7协议
        var restype: Int = 0
        //该图片是否重新布置了多少次  只在订正统计中使用
        var reviseNumber = 0
        var oldsource: String = ""
        var id: String = ""
        var source: String = ""
        var totalTime: Int = 0//总计订正时长 单位分钟 只在订正统计中使用
    }

    /**
     * Que holds its own queschilds, so sub-questions form a tree of any depth; the top-level
     * queschilds uses this same type.
     */
    class Que {
        //所有子题目的列表 如果该题目是总题 才存在少题才有
        var queschilds: MutableList<Que> = mutableListOf()
        //子题目的传过来的id
        var questionid: String = ""
        //少题题目id
        var littleid: String = ""
        //满分
        var queScore: String = ""
        //得分
        var stuScore: Int = 0
        var optionid: String = ""
        //批改状态   0 未批改 1 全对 2 全错 3半对
        var correctState = 0
        var isphoto = 0
        //大班是否已重新布置了
        var isrevise = 0
        var evastate = 0
        //排序
        var sortorder = 0
        /**
         * piccount is stored on its own and is not derived from picpathlist, so the two can
         * disagree unless both are updated.
         */
        var piccount = 0
        //重做状态 0 未重做 1 没有重做 2有重做
        var againReviseState = 0
        //图片列表
        var picpathlist: MutableList<Picpath> = mutableListOf()
        var comment: String = ""
        var stuMicroCourse: String = ""
        var commonMicroCourse: String = ""
        /**
         * optionSid and optionid are separate fields; setting one leaves the other unchanged.
         */
        var optionSid  = ""
    }
}
