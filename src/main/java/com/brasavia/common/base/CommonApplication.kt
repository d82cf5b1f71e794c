/*
 * Base Application whose onCreate runs a subclass's two init hooks before the framework's
 * onCreate, and shared library setup after it, both only when the constructor flag is true.
 * initLibraries passes the application itself to registerReceivers, so the logout and clear-cache
 * receivers stay registered for the whole process. With the flag false, only
 * SessionManager2.setInitialized(false) and super.onCreate run.
 */
package com.brasavia.common.base

import android.content.Context
import androidx.multidex.MultiDexApplication
import com.brasavia.common.broadcast.receiver.ClearCacheBroadcastReceiver
import com.brasavia.common.broadcast.receiver.LogoutBroadcastReceiver
import com.brasavia.common.config.ConfigFlags
import com.brasavia.common.utils.DeviceUtils
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.CrashHandler
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.view.CommonLoadView
import session.UserUtils
import startup.StartupConfig
import app.res4.SessionManager2
import app.config.ThemeColors

abstract class CommonApplication(private var enabled: Boolean = true) : MultiDexApplication() {

    companion object {
        /**
         * Each call creates and registers new receiver instances, so calling it twice on one
         * context makes both copies receive every broadcast.
         */
        fun registerReceivers(context: Context) {
            LogoutBroadcastReceiver().apply {
                context.registerReceiver(this, createFilter())
            }
            ClearCacheBroadcastReceiver().apply {
                context.registerReceiver(this, createFilter())
            }
        }
    }



    private fun initErrorHandler() {
        // Debug builds skip both handlers, so crashes and unhandled Rx errors keep their default
        // behaviour there.
        if (!AppInfo.isAppDebug()) {
            CrashHandler.getInstance().init()
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler { throwable: Throwable ->
                LogUtils.logThrowable(throwable)
            }
        }
    }


    fun initLibraries() {
        if (!ConfigFlags.TeacherFlags.isWg && !ConfigFlags.ModeFlags.isWg) {
            LogUtils.getConfig().setSaveToFile(true)
        }
        StartupConfig.enabled = false
        registerReceivers(this)
        UserUtils.clearStudentSession(this)
        initErrorHandler()
        CommonLoadView.setDefaultColor(ThemeColors.getPrimaryColor())
        DeviceUtils.logDeviceInfo()
        LogUtils.init()

    }

    fun runPreInit() {
        onPreInit()
        onPostInit()
    }

    protected abstract fun onPreInit()

    protected abstract fun onPostInit()

    override fun onCreate() {

        SessionManager2.setInitialized(enabled)
        if (enabled) runPreInit()
        super.onCreate()
        if (enabled) initLibraries()
    }
}
