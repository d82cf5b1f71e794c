package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 我的评分
 *
 */
class QuesHistoryEntity {
    var queSort = ""
    var queLevel = ""
    var title = ""
    var isPhoto = 0
    var isCorrect = 0//是否可评分
    var correctMethod = 0//评分方式 0 默认多少分 1 评分列表
    /**
     * queId holds one id, while smallId and bigId hold comma-separated lists.
     */
    var queId = ""
    var typeId = ""
    var mergeName = ""
    var showTitle = ""
    //该小题的id列表 用逗号隔开
    var smallId = ""
    //该大题的id列表 用逗号隔开 可以连带查询是否已经点击过了综合评估
    var bigId = ""
    //小题排序号（生成id唯一性的时候用到）
    var sortName = ""
}
