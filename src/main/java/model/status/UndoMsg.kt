package model.status

/**
 * 撤销
 */
class UndoMsg(val tag: String)
