package com.brasavia.pptAssistant.homework.create.questype.bean

/**
 * 菁优题型
 */
class JyeooQuesTypeBean(
    //默认分值
    var score: Int,
    //题型名称
    var jyeooTypeName: String,
    //题型id
    var jyeooTypeId: Int,
    //1 客观题 2 主观题
    var objOrSub: Int
)
