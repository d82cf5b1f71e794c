/*
 * Holds the metadata of one recording, with defaults worked out when each instance is created.
 */
package com.brasavia.screenrecorder.util

import com.brasavia.common.data.entities.HomeWorkLesson
import com.drabelia.mkbase.utils.TimeUtils
import app.config.AppPaths

data class RecordInfo(
    var title: String = "微课${TimeUtils.formatNow("yyMMddHHmmss")}",
    var dir: String = AppPaths.classRecordPath,
    var path: String = "$dir/${System.currentTimeMillis()}.mp4",
    var time: Long = 0L,
    var x: Int = 0,
    var y: Int = 0,
    var cls: String = "",
    var lesson: HomeWorkLesson? = null
) {
    companion object {
        const val FLOAT_MODE_STANDARD = "FLOAT_MODE_STANDARD"
        const val FLOAT_MODE_WB_SHOW = "FLOAT_MODE_WB_SHOW"
        const val FLOAT_MODE_WB_DISMISS = "FLOAT_MODE_WB_DISMISS"
        const val FLOAT_MODE_START = "FLOAT_MODE_START"
    }
}
