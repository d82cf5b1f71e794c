package model.status

/**
 * PPT 打开成功
 */
class OpenSuccessMsg(val pageCount: Int)
