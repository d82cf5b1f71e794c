package model.status

/**
 * 远端选中画笔
 */
class PenClickMsg
