package model.status

/**
 * 翻到第 index 页
 */
class GotoMsg(val tag: String, val index: Int)
