package com.brasavia.pptAssistant.homework.check.correction.entity

/**
 * 用途　：作业批改页-设置缓存
 */
class HwCorrectSettingCacheEntityNew {
    var isHVImage = false //横竖屏缓存是否竖图
    var vertical = false //横竖屏缓存是否竖图
    /**
     * Until this is true, isHVImage and vertical hold only their defaults.
     */
    var isSaved = false //是否保存过横竖屏缓存
    var isScoreAdd = 1 //0 一次一分 1手动
    var step = 1.0f //步长 默认 1.0
    var isScoreKeyboard = 0 //0 九宫格 1键盘
    var isAutoSubmit = 1//是否滑动自动提交（默认开启）
    var tzFirst = true//是否老师优先显示批改
    var socreDesc = true//分数由高到低（默认开启）
    /**
     * Starts empty, unlike the older settings cache.
     */
    var especiallyList = mutableListOf<Float>() //特殊分数等级
}
