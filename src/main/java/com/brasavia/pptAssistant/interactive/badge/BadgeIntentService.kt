/*
 * Posts a notification showing a new-message count and passes that count to BadgeHelper for the
 * launcher badge. onCreate must fetch the NotificationManager before onHandleWork runs. Each work
 * item cancels the previous notification, increments notificationId and posts under the new id, so
 * within one service instance the newest replaces the last.
 */
package com.brasavia.pptAssistant.interactive.badge

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.JobIntentService

import badge.BadgeHelper
import com.brasavia.pptAssistant.interactive.InteractiveActivity
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils
import app.res3.DrawableIds

class BadgeIntentService : JobIntentService() {
    /**
     * Starts at 0 per service instance, so the first post uses id 1; a new instance restarts the
     * count.
     */
    private var notificationId = 0
    private lateinit var mNotificationManager: NotificationManager

    private fun createIntent(): PendingIntent {
        val targetIntent = Intent(this, InteractiveActivity::class.java)
        targetIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Called after the increment, so this extra equals the id of the notification being
        // posted.
        targetIntent.putExtra("notificationId", notificationId)
        // Request code 0 with FLAG_CANCEL_CURRENT replaces the earlier pending intent, so the
        // activity receives the newest id.
        return PendingIntent.getActivity(this, 0, targetIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    @TargetApi(26)
    private fun createChannel() {
        val mChannel = NotificationChannel("interactive", "互动消息", NotificationManager.IMPORTANCE_DEFAULT).apply {
            description = "用于接收学生发送的互动消息"
            enableLights(true)
            enableVibration(true)
            setShowBadge(true)
        }
        mNotificationManager.createNotificationChannel(mChannel)
    }

    override fun onCreate() {
        super.onCreate()
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    override fun onHandleWork(intent: Intent) {
        // A missing extra counts as 0; a count of 5 is formatted into the text as 共5条新消息.
        val badgeCount = intent.getIntExtra("badgeCount", 0)
        //清除之前此id下的透传
        mNotificationManager.cancel(notificationId)
        notificationId++
        val builder = Notification.Builder(applicationContext)
                .setContentTitle(AppInfo.getAppName())
                .setContentText(String.format("共%s条新消息", badgeCount))
                .setSmallIcon(DrawableIds.logo_tec)
                .setContentIntent(createIntent())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
            builder.setChannelId("interactive")
        }
        val notification = builder.build()
        BadgeHelper.updateBadge(applicationContext, notification, badgeCount)
        mNotificationManager.notify(notificationId, notification)
        LogUtils.logWithTag("BadgeManager", "xiaomi角标通知发送成功，count = $badgeCount")
    }

    companion object {

    }
}
