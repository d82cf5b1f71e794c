/*
 * Carries one integer command code between modules as an event object. The nested MessageType
 * annotation limits the constructor argument to the companion constants.
 */
package com.brasavia.screenrecorder.util

import androidx.annotation.IntDef

/**
 * @描述 消息事件，用于各个模块之间传递消息
 */
class RecordCommandEvent(@param:MessageType var type: Int) {

    companion object {
        const val RECORD_START = 1 // 开始录屏娄
        const val RECORD_PAUSE = 2 //停止录屏
        const val RECORD_SAVE = 3 //保存录屏
        const val RECORD_BLACK = 4 //黑色画笔
        const val RECORD_RED = 5 // 红色画笔
        const val RECORD_UNDO = 6 //撤回上一笔
        const val RECORD_LAST_PAGE = 7 // ppt 上一页
        const val RECORD_NEXT_PAGE = 8 // ppt 下一页
        const val RECORD_SIZE2 = 9 // 二指指令
        /**
         * Breaks the run of consecutive codes 1 to 9, so the values 10 to 15 are not in the
         * allowed set.
         */
        const val RECORD_PEN_CODE = 16 //画笔code
    }

    @IntDef(
        RECORD_START,
        RECORD_PAUSE,
        RECORD_SAVE,
        RECORD_BLACK,
        RECORD_RED,
        RECORD_UNDO,
        RECORD_LAST_PAGE,
        RECORD_NEXT_PAGE,
        RECORD_SIZE2,
        RECORD_PEN_CODE
    )
    @kotlin.annotation.Retention(
        AnnotationRetention.RUNTIME
    )
    annotation class MessageType
}
