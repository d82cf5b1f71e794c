package model.status

/**
 * 画笔颜色与粗细; colorValue 不带 "#"
 */
class PenStatusMsg @JvmOverloads constructor(val color: Int, val sizeType: Int, val colorValue: String = "")
