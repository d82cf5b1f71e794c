package event

/**
 * 打开考试报告
 */
class OpenReportEvent(val id: String, val title: String)
