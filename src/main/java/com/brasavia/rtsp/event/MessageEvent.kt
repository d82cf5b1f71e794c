/*
 * Carries an event code, limited by MessageType to the six companion constants, together with
 * optional string data and an ignorePoint flag that defaults to false.
 */
package com.brasavia.rtsp.event

import androidx.annotation.IntDef

/**
 * 消息事件
 */
class MessageEvent(@MessageType val message: Int) {
    var data: String? = null

    /**
     * The primary constructor runs first, and data is assigned afterwards.
     */
    constructor(@MessageType message: Int, data: String?) : this(message) {
        this.data = data
    }

    var ignorePoint = false

    @IntDef(
        EVENT_START,
        EVENT_STOP_SELF,
        EVENT_STOP_PC,
        EVENT_CONNECT,
        EVENT_RECONNECT,
        EVENT_SCREEN_SHOT
    )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class MessageType

    companion object {
        //开始推送
        const val EVENT_START = 1

        //本端停止推送
        const val EVENT_STOP_SELF = 2

        //PC端停止推送
        const val EVENT_STOP_PC = 3

        //连接成功
        const val EVENT_CONNECT = 4

        //重连
        const val EVENT_RECONNECT = 5

        //截屏
        const val EVENT_SCREEN_SHOT = 6
    }
}
