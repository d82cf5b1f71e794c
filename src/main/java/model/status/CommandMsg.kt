package model.status

/**
 * 课堂指令, 如 COMMAND_LOCK
 */
class CommandMsg(val command: String)
