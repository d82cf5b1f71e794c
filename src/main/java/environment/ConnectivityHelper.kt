/*
 * Holds the process-wide debug settings and works out from them which server environment the app
 * talks to. On first access the object loads a saved DebugModel and applies its WebView and
 * logging switches on a background thread. The service URL is the model's customUrl, or the
 * production portal URL when none is set. That URL is matched against the test, dev and online URL
 * lists to pick a base URL. updateDebugModel persists a model but does not re-apply the switches;
 * applyDebugSettingsAsync(false) does that.
 */
package environment

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.brasavia.common.config.environment.DebugModel
import com.brasavia.common.config.environment.EnvironmentActivity
import com.brasavia.common.user.stuuser.UserInfoHelper
import app.res4.SessionManager2
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SpUtils
import com.drabelia.mkbase.utils.AppContextHolder
import android.content.pm.PackageManager

object ConnectivityHelper {

    @JvmStatic
    fun openEnvironmentPage(context: Context) {
        context.startActivity(Intent(context, EnvironmentActivity::class.java))
    }

    /**
     * Declared before the init block so this default is assigned first and loadSavedModel then
     * replaces it, because property initializers and init blocks run in source order.
     */
    private var debugModel = DebugModel()

    @JvmStatic
    fun shouldAddSslParams(): Boolean {
        return debugModel.addSSLParams
    }

    @JvmStatic
    fun canDebugResource(): Boolean {
        return debugModel.canDebugResourceDb
    }

    @JvmStatic
    fun getCurrentBaseUrl(): String {
        // Test is checked before dev, and anything matching neither falls back to the online base
        // URL, even an unknown custom URL.
        return when {
            isTestEnv -> TestEnvironment.baseUrl
            isDevEnv() -> DevEnvironment.baseUrl
            else -> OnlineEnvironment.baseUrl
        }
    }

    private fun getDebugModelByMoneyJson(): DebugModel? {
        return GsonUtil.fromJson(SpUtils.getInstance("SP_TEST_2").getString("debugModel"), DebugModel::class.java)
    }

    // -- Environment service URL --

    private val cachedServiceUrl: String
        get() = debugModel.customUrl ?: "https://prod-portal.example/"

    @JvmStatic
    val isOnlineEnv: Boolean
        get() {
            val url = cachedServiceUrl
            return OnlineEnvironment.matchesUrl(url)
        }

    @JvmStatic
    val isTestEnv: Boolean
        get() {
            val url = cachedServiceUrl
            return TestEnvironment.matchesUrl(url)
        }

    @JvmStatic
    fun isDevEnv(): Boolean {
        val url = cachedServiceUrl
        return DevEnvironment.matchesUrl(url)
    }

    /**
     * The base of every API path: a known environment gives its base URL, any other custom URL
     * (e.g. a local server) is used as it is. No trailing "/", since the paths start with one.
     */
    @JvmStatic
    fun getBaseUrl(): String {
        val url = if (isOnlineEnv || isTestEnv || isDevEnv()) getCurrentBaseUrl() else cachedServiceUrl
        return url.trimEnd('/')
    }

    @JvmStatic
    fun isProduction(): Boolean = isOnlineEnv

    @JvmStatic
    fun getCurrentDomain(): String = cachedServiceUrl

    /** Touching the object runs its init, which loads the saved model and applies it. */
    @JvmStatic
    fun ensureInit() = Unit

    /** No xw test environment is configured in this build. */
    @JvmStatic
    fun isXwTestEnv(): Boolean = false

    /**
     * Runs once, on first access; the switches are applied on another thread, so they may not be
     * set yet when this returns.
     */
    init {
        loadSavedModel()
        applyDebugSettingsAsync(true)
    }

    private fun logEnvironment(scene: String) {
        LogUtils.i(
            "EnvironmentSwitcher",
            scene + " " + AppUtils.getAppName() + " model = " + debugModel.toJson()
        )
    }

    /**
     * 异步处理
     *
     * @param isColdLaunch 冷启动时仅在允许调试 WebView 时才设置 WebView 调试
     */
    fun applyDebugSettingsAsync(isColdLaunch: Boolean) {
        Thread { applyDebugSettings(isColdLaunch) }.start()
    }

    private fun applyDebugSettings(isColdLaunch: Boolean) {
        try {
            // On cold launch WebView debugging is left untouched unless the model enables it;
            // later calls always write it, so turning the flag off takes effect. Debug builds keep
            // it on.
            if (!isColdLaunch || debugModel.canDebugWebView) {
                if (AppContextHolder.getApp().packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)) {
                    WebView.setWebContentsDebuggingEnabled(
                        debugModel.canDebugWebView || AppUtils.isAppDebug()
                    )
                }
            }
            LogUtils.getConfig().setLogSwitch(
                if (debugModel.canLogcat || AppUtils.isAppDebug()) true else false
            )
            logEnvironment("刷新dm")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadSavedModel() {
        // The SharedPreferences copy wins over the one in the user model, and a fresh DebugModel
        // is used when neither is found.
        val dm = getDebugModelByMoneyJson()
            ?: UserInfoHelper.getDebugModel()
            ?: DebugModel()
        debugModel = dm
    }

    fun getDebugModel(): DebugModel {
        return debugModel
    }

    /**
     * 日志自动上传
     */
    fun isAutoUpload(): Boolean {
        return debugModel.autoUpload
    }

    fun resetDebugModelAndApply() {
        // The default is persisted first, then a fresh instance becomes current and the switches
        // are re-applied as a non-cold launch, so WebView debugging is reset too.
        updateDebugModel(DebugModel())
        debugModel = DebugModel()
        applyDebugSettingsAsync(false)
    }

    /**
     * 保存sp中的 usermodel里的
     * 更新UserModel中的debugModel
     */
    fun updateDebugModel(model: DebugModel = debugModel) {
        // SP is always written, but the user model is updated only when one exists. The model
        // becomes the one in use, and uploads follow its server.
        debugModel = model
        if (SessionManager2.isInit()) SessionManager2.initOss()
        saveDebugModel(model)
        UserInfoHelper.getUserInfoModel(AppContextHolder.getApp())?.let { userInfoModel ->
            userInfoModel.debugModel = model
            UserInfoHelper.saveUserModel(AppContextHolder.getApp(), userInfoModel)
            logEnvironment("保存dm")
        }
    }

    private fun saveDebugModel(model: DebugModel) {
        SpUtils.getInstance("SP_TEST_2").putString("debugModel", GsonUtil.toJson(model))
        logEnvironment("保存sp的dm")
    }

    @JvmStatic
    fun getUseMinVer(): Boolean {
        return debugModel.useMinVersionCode
    }

    fun isUseCloudControl(): Boolean {
        return debugModel.useCloudControl
    }
}
