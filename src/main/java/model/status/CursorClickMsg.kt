package model.status

/**
 * 远端选中光标
 */
class CursorClickMsg
