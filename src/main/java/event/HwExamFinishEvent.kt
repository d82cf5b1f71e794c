package event

/**
 * 考试批改完成
 */
class HwExamFinishEvent(val hwId: String, val title: String)
