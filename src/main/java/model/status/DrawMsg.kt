package model.status

/**
 * 远端绘制的一个点
 */
class DrawMsg(val tag: String, val state: Int, val x: Double, val y: Double, val isHandEraser: Int, val thickness: Int)
