package badge

import android.app.Notification
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.brasavia.pptAssistant.interactive.badge.BadgeIntentService

/**
 * The launcher badge of unread interactive messages and notices: launchers take the count from the
 * notification that BadgeIntentService posts.
 */
object BadgeHelper {
    private const val JOB_ID = 0x1b4d

    @JvmStatic
    fun updateBadge(context: Context, count: Int) {
        // Nothing unread: no notification is posted for the badge.
        if (count <= 0) {
            return
        }
        val work = Intent().putExtra("badgeCount", count)
        JobIntentService.enqueueWork(context, BadgeIntentService::class.java, JOB_ID, work)
    }

    @JvmStatic
    fun updateBadge(context: Context, notification: Notification, count: Int) {
        notification.number = count
    }
}
