/*
 * Handles logout and login broadcasts from the launcher and teacher side. A logout exits the app
 * unless the current mode opts out or the sender is this app's own package. A login clears the
 * student session and posts LoginEvent(true) on the default EventBus. The filter from createFilter
 * must be passed to registerReceiver, as CommonApplication.registerReceivers does.
 */
package com.brasavia.common.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils
import status.LoginEvent
import session.UserUtils

/**
 * @Description: 通用的广播接受者 处理注销、登录广播
 */
class LogoutBroadcastReceiver : BroadcastReceiver() {

    // 动态创建广播过滤器
    fun createFilter(): IntentFilter {
        return IntentFilter().apply {
            // This action matches no branch in onReceive, so it reaches the empty else and is
            // ignored.
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
            // 注销
            addAction("com.brasavia.launcher.logout")
            //老师端注销
            addAction("com.brasavia.launcher.teacher.logout")
            // 登录广播
            addAction("com.brasavia.login")
            //老师端登录
            addAction("com.brasavia.launcher.teacher.login")
        }
    }


    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null) {
            when {
                TextUtils.equals(intent.action, "com.brasavia.launcher.logout") ||  TextUtils.equals(intent.action, "com.brasavia.launcher.teacher.logout")  -> {
                    // In single-word, no-lesson-prep or pad-teacher mode, logout broadcasts are
                    // dropped before anything is logged.
                    if(ConfigFlags.StudentFlags.singleWordMode || ConfigFlags.StudentFlags.noLessonPrepMode || ConfigFlags.PadFlags.isTeacher) return
                    LogUtils.printWithTag("收到广播", AppInfo.getAppName() + "收到注销登录广播com.datedu.launcher.logout")
                    val from = intent?.getStringExtra("from")
                    // An empty or missing sender counts as foreign and exits; only a broadcast
                    // tagged with this app's own package is ignored.
                    if (TextUtils.isEmpty(from) || from != AppInfo.getAppPackageName()) {
                        AppInfo.exitApp()
                    }
                }

                TextUtils.equals(intent.action, "com.brasavia.login") || TextUtils.equals(intent.action, "com.brasavia.launcher.teacher.login") -> {
                    LogUtils.printWithTag("收到广播", AppInfo.getAppName() + "com.brasavia.login")
                    // The session is cleared with the application context from AppContextHolder,
                    // not the context passed to onReceive.
                    val context = AppContextHolder.getApp()
                    UserUtils.clearStudentSession(context)
                    org.greenrobot.eventbus.EventBus.getDefault().post(LoginEvent(true))
                }

                else -> {}
            }
        }
    }
}
