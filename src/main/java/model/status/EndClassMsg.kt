package model.status

/**
 * 下课或被其他设备登录
 */
class EndClassMsg(val message: String)
