package model.event

/**
 * 白板上点击讲评或展台
 *
 * @param isBooth 是否移动展台
 * @param target 讲评目标
 */
class ExplainMsg(val isBooth: Boolean, val target: String)
