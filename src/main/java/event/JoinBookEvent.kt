package event

/**
 * 加入教材目录
 */
class JoinBookEvent(val bookCode: String, val cataCode: String)
