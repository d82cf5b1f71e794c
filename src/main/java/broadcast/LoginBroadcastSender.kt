/*
 * Sends a broadcast with a fixed action and no extras through the application context for sign-in
 * and sign-out, so callers need no Activity.
 */
package broadcast

import android.content.Intent
import com.drabelia.mkbase.utils.AppContextHolder

/**
 * 平板模式下通知桌面教师登录、退出登录
 */
object LoginBroadcastSender {

    @JvmStatic
    fun sendTeacherLoginBroadcast() = send("com.brasavia.launcher.teacher.login")

    @JvmStatic
    fun sendTeacherLogoutBroadcast() = send("com.brasavia.launcher.teacher.logout")

    private fun send(action: String) {
        AppContextHolder.getApp().sendBroadcast(Intent(action))
    }
}
