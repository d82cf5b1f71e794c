package status

/**
 * 课堂在线学生数变化
 */
class StatusEvent(val online: Boolean, val count: Int = 0)
