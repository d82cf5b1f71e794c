package com.brasavia.pptAssistant.homework.check.correction.view

/**
 * 批改面板回调
 */
interface HwCorrectPanelCallback {
    /**
     * 分数变化
     */
    fun onScoreChanged(score: Float)
    
    /**
     * 时间变化
     */
    fun onTimeChanged(time: Float)
    
    /**
     * 题目选中
     */
    fun onQuestionSelected(questionId: String)
    
    /**
     * 当前批改题目进度
     */
    fun onProgressChanged(progress: Float)

    /**
     * 获取分数映射表
     */
    fun getScoreMap(): Map<String, Float>?
}
