package model.status

/**
 * 远端页码同步
 */
class FuncSyncMsg(val tag: String, val index: Int, val count: Int)
