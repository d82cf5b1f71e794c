package model.status

/**
 * 在 index 处加页
 */
class AddPageMsg(val index: Int)
