package model.status

/**
 * 远端关闭了 target
 */
class CloseMsg(val target: String)
