/*
 * Replaces an activity's SCREEN_ORIENTATION_BEHIND request with a fixed orientation chosen from
 * the TeacherFlags.isApp flag.
 */
package app.resources

import android.content.pm.ActivityInfo

import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.base.BaseActivity

/**
 * 将 Activity 的方向统一为固定方向：
 * - 如果 Activity 的方向为跟随前一个 Activity（SCREEN_ORIENTATION_BEHIND）
 * - 根据 ConfigFlags.TeacherFlags.portraitMode 决定横/竖
 */
fun BaseActivity.normalizeOrientation() {
    // Any other requested orientation is left untouched; when isApp is true the result is
    // portrait, otherwise landscape.
    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
        this.requestedOrientation = if (ConfigFlags.TeacherFlags.isApp) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
