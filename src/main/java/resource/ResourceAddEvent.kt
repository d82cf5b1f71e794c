package resource

/**
 * 资源增删改后通知列表刷新; type 为 FROM_TEACH / FROM_MICRO
 */
class ResourceAddEvent(val type: String)
