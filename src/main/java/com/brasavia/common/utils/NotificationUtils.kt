/*
 * Checks whether the app may post notifications, and opens the system page where the user can
 * change that.
 */
package com.brasavia.common.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.drabelia.mkbase.utils.AppContextHolder

object NotificationUtils {

    @JvmStatic
    fun isNotificationEnabled(): Boolean =
        NotificationManagerCompat.from(AppContextHolder.getApp()).areNotificationsEnabled()

    /** Opens this app's notification settings. */
    @JvmStatic
    fun openSetting(context: Context) {
        // The package extra tells the settings page which app to show.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        // Starting an activity from a context that is not an activity needs a new task, or the
        // system refuses the start.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
