/*
 * Shared entry point for the launcher screens. It reads a login model, a user model and an
 * optional debug model from JSON string extras on the starting intent. It applies the debug
 * settings, stores the login user in AppPrefs and the user in the session, then hands control to
 * the subclass through startTarget. If either user extra is missing or parses to null, it shows a
 * toast and finishes without calling startTarget. Because initView2 is final, subclasses only
 * supply startTarget.
 */
package com.brasavia.launcher

import android.content.pm.ActivityInfo
import android.os.Build
import com.brasavia.common.config.AppChannel
import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.environment.DebugModel
import com.brasavia.common.user.tchuser.LoginUserBean
import com.brasavia.common.user.tchuser.UserBean
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ToastUtil
import environment.ConnectivityHelper
import session2.UserInfo as UserSPEdit

abstract class BaseLauncherActivity(layoutId: Int) : BaseActivity(layoutId) {
    final override fun initView2() {
        // The screen is locked to landscape on every SDK level except API 26 (Android 8.0), where
        // the declared orientation is kept.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        if (intent != null) {
            val launcherLoggedModel: LoginUserBean? = GsonUtil.fromJson(
                intent.getStringExtra(
                    "LAUNCHER_LOGIN_MODEl"
                ), LoginUserBean::class.java
            )
            val launcherUserModel: UserBean? =
                GsonUtil.fromJson(intent.getStringExtra("LAUNCHER_USER_MODEL"), UserBean::class.java)
            // Both models must be present; with only one of them the activity finishes without
            // storing anything.
            if ((launcherLoggedModel != null) && (launcherUserModel != null)) {
                AppPrefs.putAppValue("LauncherLogged", "true")
                val debugModelStr = intent.getStringExtra("LAUNCHER_DEBUG_MODEL")
                // A missing or unparsable debug extra falls back to a default DebugModel, so
                // updateDebugModel always receives a value.
                val debugModel = GsonUtil.fromJson(debugModelStr, DebugModel::class.java) ?: DebugModel()
                ConnectivityHelper.updateDebugModel(debugModel)
                ConnectivityHelper.applyDebugSettingsAsync(false)
                // The channel changes only for a nonzero value; 0 keeps the current AppConfig
                // channel.
                if (debugModel.defaulAppChannel != 0) {
                    AppConfig.currentChannel = AppChannel.valueInt(
                        debugModel.defaulAppChannel
                    )
                }
                // The flag is set before saving, so the stored login user reads as logged in.
                launcherLoggedModel.isLogin = true
                AppPrefs.setLoginUser(launcherLoggedModel)
                UserSPEdit.setUser(launcherUserModel)
                // Preferences and session are written before this call, so the target screen can
                // read them.
                startTarget()
            } else {
                ToastUtil.showToast("参数异常，请检查应用版本")
                finish()
            }
        } else {
            finish()
        }
    }

    abstract fun startTarget()
}
