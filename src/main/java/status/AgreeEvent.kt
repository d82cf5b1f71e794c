package status

/**
 * 用户已同意隐私协议
 */
class AgreeEvent
