package com.brasavia.pptAssistant.homework.check.correction.view

/**
 * 计时器视图接口
 */
interface HwCorrectTimerView {
    /** 开始计时，[seconds] 为时间（秒） */
    fun startTimer(seconds: Float, isJustSetTime: Boolean = false)
    /** 暂停计时 */
    fun pauseTimer()
    /** 重置计时 */
    fun resetTimer()
    /** 更新分值 */
    fun updateScore(key: String, score: Float)
    /** 获取分数映射 */
    fun getScoreMap2(): Map<String, Float>
    /** 提交批改 */
    fun onSubmitClick()
    /** 确认，[score] 为当前分值 */
    fun onOkClick(score: Float, breakingHomework: Boolean = false)
    /** 取消 */
    fun onCancelClick()
    /** 计时结束 */
    fun onFinish()
    /** 设置计时器的值 */
    fun setTimerValue(value: Float)

    /**
     * 显示弹窗 计时器
     */
    fun showDialog()

    /**
     * 隐藏弹窗 计时器
     */
    fun hideDialog()
}
