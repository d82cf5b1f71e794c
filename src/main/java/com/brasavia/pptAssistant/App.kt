/*
 * Sets up the app in two phases: onPreInit turns teacher mode off, hands the session facade
 * AppSdkCallback and starts push, then onPostInit runs the remaining SDK setup and the float
 * window.
 */
package com.brasavia.pptAssistant

import app.floatwindow.FloatWindowManager
import app.res4.SessionManager2
import com.brasavia.common.base.CommonApplication
import com.brasavia.common.config.ConfigFlags

class App : CommonApplication() {

    override fun onPreInit() {
        ConfigFlags.TeacherFlags.enterTeacherMode(false)
        SessionManager2.init(this, AppSdkCallback, null)
        SdkInitHelper.initPushSdk(this)
    }

    override fun onPostInit() {
        SdkInitHelper.initAll(this)
        FloatWindowManager.init()
    }
}
