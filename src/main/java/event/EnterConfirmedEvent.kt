package event

/**
 * 学生端进入课堂已确认
 */
class EnterConfirmedEvent(val value: Boolean)
