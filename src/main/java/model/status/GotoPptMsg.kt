package model.status

/**
 * 切换到 PPT
 */
class GotoPptMsg
