package event

/**
 * 切换到 type 来源的资源列表 (FROM_TEACH / FROM_MICRO)
 */
class ResourceEvent(val type: String)
