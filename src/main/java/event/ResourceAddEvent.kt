package event

/**
 * 作业批改列表刷新; type 为批改类型
 */
class ResourceAddEvent(val type: Int)
