package event

/**
 * 与课堂电脑的连接已关闭
 */
class ConnectCloseEvent
