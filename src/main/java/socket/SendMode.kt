/*
 * String values naming how a message is sent, one per mode.
 */
package socket

/**
 * 消息的发送方式
 */
object SendMode {
    const val NORMAL = "normal"
    const val RELIABLE = "reliable"
    const val QUEUE = "queue"
}
