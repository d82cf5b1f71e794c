package status

/**
 * 课堂在线学生数变化
 */
class StatusEvent(val online: Boolean, val count: Int = 0) {
    // The school notice list posts a launch result code with no online state.
    constructor(code: Int) : this(false, code)
}
