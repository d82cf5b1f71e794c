package model.status

/**
 * PPT 打开失败
 */
class OpenFailMsg
