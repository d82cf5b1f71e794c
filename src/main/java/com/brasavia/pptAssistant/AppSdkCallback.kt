/*
 * Gives the session facade values that are read fresh from the app's helpers on every call, so
 * nothing is cached here. A token counts as valid whenever it is non-empty. The device id serves
 * as the account name, and offline mode is always reported as off.
 */
package com.brasavia.pptAssistant

import app.res4.SessionManager2
import app.res4.UserInfo
import com.brasavia.common.config.AppConfig
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.utils.AppInfo
import environment.ConnectivityHelper
import session.UserUtils

/**
 * What the app hands the session facade: the logged-in user, the device, the environment's server.
 */
object AppSdkCallback : SessionManager2.SdkCallback {
    override fun getUserInfo(): UserInfo = UserUtils.infoProvider
    override fun isTokenValid(): Boolean = getUserInfo().getToken().isNotEmpty()
    override fun accountName(): String = AppPrefs.getDeviceId()
    override fun isDebug(): Boolean = AppInfo.isAppDebug()
    /**
     * Production maps to 0 and every other environment to 1.
     */
    override fun environment(): Int = if (ConnectivityHelper.isProduction()) 0 else 1
    override fun channel(): String = ConnectivityHelper.getBaseUrl()
    override fun language(): String = AppConfig.platform
    override fun isOfflineMode(): Boolean = false
    /**
     * These credentials carry only an endpoint, which is set to the current base URL.
     */
    override fun ossConfig(): OssHelper.StsCredentials = OssHelper.StsCredentials(endpoint = ConnectivityHelper.getBaseUrl())
}
