/*
 * Singleton facade that keeps an SdkCallback and an optional AuthCallback handed over in init and
 * answers queries by forwarding to them. init must run first, because reading the lateinit
 * callback before it is assigned throws. init also starts a background thread that resets the OSS
 * time cache and then configures OssHelper, and it sets up RxHttpManager with the debug flag and
 * the point-report listener. Auth-related queries return false when no AuthCallback was supplied.
 */
package app.res4

import android.app.Application
import com.drabelia.mkbase.http.RxHttpManager
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.pointreport.PointManager
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.SpUtils

/**
 * SDK 会话管理门面
 * 提供 SDK 使用的入口，依赖 [AuthCallback] 和 [SdkCallback] 获取外部数据。
 */
object SessionManager2 {
    private lateinit var callback: SdkCallback
    /**
     * Null when init received no AuthCallback; verifyCode, isFirstLaunch and isAgreed then return
     * false.
     */
    private var authCallback: AuthCallback?=null
    /**
     * Set true at the start of init and readable through isInit(); setInitialized can overwrite it
     * afterwards.
     */
    private var isInit=false

    /**
     * 获取当前用户信息（代理方法）
     */
    @JvmStatic
    fun getUserInfo(): UserInfo {
        return callback.getUserInfo()
    }
    /**
     * 判断用户是否已登录
     */
    fun isLoggedIn(): Boolean {
        return callback?.isTokenValid() == true
    }
    fun getAppId(): String {
        return callback?.channel() ?: ""
    }
    fun isOfflineMode(): Boolean {
        return callback?.isOfflineMode() == true
    }

    fun getAppVersion(): Int {
        return callback?.environment() ?: 0
    }
    fun isTestEnv(): Boolean {
        // Any non-zero environment counts as a test environment, so 1 or 2 gives true and 0 gives
        // false.
        return getAppVersion() != 0
    }
    fun getPlatform(): String {
        return callback?.language() ?: ""
    }
    fun getDeviceId(): String {
        return callback?.accountName() ?: ""
    }
    fun init(application: Application,callback: SdkCallback,authSdkCallback: AuthCallback?){
        isInit=true
        // Assigned before the thread starts because initOss on that thread reads callback.
        this.callback=callback
        authCallback = authSdkCallback
        AppContextHolder.init(application)
        Thread {
            // The OSS "time" entry is zeroed on the same thread before initOss, so the reset
            // always comes before the new grant is installed.
            SpUtils.getInstance("OSS").put("time",0L)//重置缓存时间
            initOss()
        }.start()
        RxHttpManager.init(this.callback.isDebug())
        PointManager.initDbListener()
    }

    /** Hands OssHelper the upload grant for the environment's current server. */
    fun initOss() {
        OssHelper.init(callback.ossConfig())
    }

    fun isInit(): Boolean {
        return isInit
    }

    fun verifyCode(code:String,token:String): Boolean {
        return authCallback?.verifyCode(code, token) ?: false
    }

    fun isFirstLaunch():Boolean{
        return authCallback?.isPrivacyAccepted()?:false
    }

    fun setInitialized(isInit:Boolean){
        this.isInit=isInit
    }
    fun isAgreed(): Boolean {
        return authCallback?.isAgreementAccepted() ?: false
    }
    /**
     * SDK启动时传入的回调接口，包含外部回调方法
     */
    interface SdkCallback {
        fun getUserInfo(): UserInfo
        fun isTokenValid(): Boolean
        fun accountName(): String
        fun isDebug(): Boolean
        fun environment():Int
        fun channel():String
        fun language():String
        fun isOfflineMode():Boolean
        fun ossConfig(): OssHelper.StsCredentials
    }
    interface AuthCallback{
        /**
         * 校验验证码接口
         */
        fun verifyCode(code:String,schoolId:String):Boolean
        fun isPrivacyAccepted():Boolean
        fun isAgreementAccepted():Boolean
    }
}
