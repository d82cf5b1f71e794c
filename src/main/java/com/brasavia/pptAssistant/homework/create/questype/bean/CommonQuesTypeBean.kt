package com.brasavia.pptAssistant.homework.create.questype.bean

/**
 *
 *        describe   : 小题题型
 */
class CommonQuesTypeBean {
    //大题 0 小题 1
    var iscorrect = 0
    //大小题类型 客观 0 主观 1
    var subOrObj = 0
    //大小题顺序
    var bigOrSmall = 0
    //客观题时 是否多选
    var isMultiple = 0
    //主观题类型
    var subType = 0
    //是否附设分数
    var score = 0
    //题目/选项
    var title = ""
    //题型 id
    var queTypeId = 0
    //题型名称
    var queTypeName = ""
    //大题 题型id
    var dtTypeId = 0
    //大题 题型名称
    var dtTypeName = ""
    //对应大题 id
    var dtSubId = 0
    //所属大题名称
    var dtSubName = ""

}
