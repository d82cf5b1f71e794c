package model.status

/**
 * 切换到白板
 */
class GotoWbMsg(val index: Int, val count: Int)
