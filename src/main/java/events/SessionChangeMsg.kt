package events

/**
 * 课堂学生人数发生变化
 */
class SessionChangeMsg
