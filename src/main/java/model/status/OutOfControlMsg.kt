package model.status

/**
 * 失控; target 为空表示画板
 */
class OutOfControlMsg(val target: String)
