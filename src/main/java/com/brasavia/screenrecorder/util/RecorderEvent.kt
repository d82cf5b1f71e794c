/*
 * Wraps a message code and an optional string payload, which defaults to empty, for posting
 * between modules.
 */
package com.brasavia.screenrecorder.util

import androidx.annotation.IntDef

/**
 * @描述 消息事件，用于各个模块之间传递消息
 */
class RecorderEvent(@MessageType var message: Int, var data: String = "") {

    companion object {
        const val TYPE_TICK = 1 // 时间刷新
        const val TYPE_SUCCESS = 2 //录制成功
        const val TYPE_EXIT = 3 //退出录屏
        const val TYPE_FLOAT = 4 //收起悬浮layout的
        const val TYPE_SWITCH_LOCAL = 5 //录屏期间切换本地

    }

    @IntDef(
        TYPE_TICK,
        TYPE_SUCCESS,
        TYPE_EXIT,
        TYPE_FLOAT,
        TYPE_SWITCH_LOCAL
    )
    /**
     * SOURCE retention keeps this annotation only for compile-time lint checks, unlike the RUNTIME
     * retention in RecordCommandEvent.
     */
    @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
    annotation class MessageType
}
