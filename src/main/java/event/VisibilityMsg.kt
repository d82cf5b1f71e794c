package event

/**
 * PPT 控制页的显示
 */
class VisibilityMsg(val visible: Boolean, val animate: Boolean)
