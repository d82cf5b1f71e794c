package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 用途　：作业批改页-设置缓存
 */
class HwCorrectSettingCacheEntity {
    var isScoreAdd = 1 //0 一次一分 1手动
    var isScoreOrder = 0 // 0 从高到低 否则从低到高
    var isDecimalPoint = 0  //是否小数点打分 1支持
    var isScoreKeyboard = 0 //0 九宫格 1键盘
    var isAutoSubmit = 0//是否滑动自动提交
    var autoCorrectTime = 0//自动批改时间 min
    var tzFirst = true//是否老师优先显示批改
    var socreAsc = true//分数由高到低
    var especiallyList = mutableListOf<Float>() //特殊分数等级
}
