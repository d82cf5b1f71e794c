package event

/**
 * 讲解/实物展台模式
 */
class ModeMsg(val isPhysical: Boolean, val mode: String)
