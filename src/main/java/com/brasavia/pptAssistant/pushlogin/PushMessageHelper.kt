/*
 * Handles push-driven events. A new-message push updates the launcher badge count and posts a
 * SendRecord on EventBus. A token-expiry signal starts one coroutine that stops the cast push,
 * posts RecorderEvent(3), returns to MainActivity and logs out if the login screen is not open,
 * then shows a toast whose text depends on where the signal came from.
 */
package com.brasavia.pptAssistant.pushlogin

import badge.BadgeHelper
import com.brasavia.pptAssistant.main.MainActivity
import com.brasavia.rtsp.service.RealCastService
import com.brasavia.screenrecorder.util.RecorderEvent
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.lifecycleScopeOf
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.LoginActivity
import com.drabelia.tchlogin.helper.LoginHelper
import kotlinx.coroutines.Job
import model.message.SendRecord
import org.greenrobot.eventbus.EventBus

object PushMessageHelper {

    /**
     * Holds the running expiry job, so repeated expiry signals while it is active collapse into
     * the single logout already under way.
     */
    private var expiredJob: Job? = null

    /**
     * 收到新消息
     */
    @JvmStatic
    fun notifyNewMessage(messageModel: PushMessageModel) {
        val instance = AppContextHolder.getApp()
        //角标处理
        BadgeHelper.updateBadge(instance, messageModel.messageCount)
        EventBus.getDefault().post(SendRecord(messageModel.sender, messageModel.messageCount))
    }

    /**
     * 登陆过期
     */
    @JvmStatic
    fun processTokenExpiredMsg(fromPush: Boolean) {
        // A second call during an active logout only logs and returns, so the push close,
        // navigation and toast each happen once.
        if (isJobActive(expiredJob)) {
            LogUtils.log("PushMessageHelper", "processTokenExpiredMsg = expiredJob.isRunning()")
            return
        }
        expiredJob = launchWithCatch(AppContextHolder.getApp().lifecycleScopeOf(), {
            LogUtils.log("登陆过期，退出账号")
            RealCastService.closePush(true)
            EventBus.getDefault().post(RecorderEvent(3))
            // If LoginActivity already exists, the user is at the login screen, so navigation and
            // logout are skipped and only the toast shows.
            if (!ActivityHolder.isActivityExist(LoginActivity::class.java)) {
                ActivityHolder.openActivity(MainActivity::class.java, false)
                LoginHelper.logout()
            }
            // fromPush set means the expiry came from a push about a login elsewhere, and false
            // means the stored session ran out.
            if (fromPush) {
                ToastUtils.show("在其他设备登录教师端，请勿重复登录")
            } else {
                ToastUtils.show("用户信息已过期，退出登录")
            }
        })
    }
}
