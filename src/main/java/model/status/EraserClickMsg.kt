package model.status

/**
 * 远端选中橡皮
 */
class EraserClickMsg
