/*
 * Replaces a BEHIND orientation request with portrait when ConfigFlags.TeacherFlags.isApp is true
 * and landscape otherwise; any other requested orientation is left as it is.
 */
package app.util

import android.content.pm.ActivityInfo
import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.base.BaseActivity

fun BaseActivity.resetOrientation(){
    if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
        requestedOrientation = if (ConfigFlags.TeacherFlags.isApp) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
    }
}
