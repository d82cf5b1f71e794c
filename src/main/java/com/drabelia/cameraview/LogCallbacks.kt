/*
 * Holds optional error and debug log sinks, each null until assigned.
 */
package com.drabelia.cameraview

/**
 * 接住库的所有日志，统一后再自己输出
 */
object LogCallbacks {
    var errorLogger: ((tag: String, message: String) -> Unit)? = null

    var debugLogger: ((tag: String, message: String) -> Unit)? = null
}
