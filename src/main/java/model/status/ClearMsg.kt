package model.status

/**
 * 清空画布; tag 为目标 ("wb"/"ppt")
 */
class ClearMsg(val tag: String)
