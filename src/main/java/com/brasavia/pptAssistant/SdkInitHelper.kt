/*
 * Gathers the app's third-party start-up: Alibaba cloud push with its vendor channels, Tencent
 * Bugly crash reporting, an Android notification channel and a one-time screen-size check.
 * initPushSdk initialises the push factory, registers a label source that returns the push device
 * id, and creates the notification channel. initAll then registers the device with cloud push,
 * sets up Bugly and queues InitIntentService. Vendor channels for Xiaomi, Huawei, OPPO and vivo
 * are registered only from the push success callback, using Xiaomi and OPPO credentials picked
 * once from the current AppChannel.
 */
package com.brasavia.pptAssistant

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.Log
import com.alibaba.sdk.android.push.CloudPushService
import com.alibaba.sdk.android.push.huawei.HuaWeiRegister
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.alibaba.sdk.android.push.register.MiPushRegister
import com.alibaba.sdk.android.push.register.OppoRegister
import com.alibaba.sdk.android.push.register.VivoRegister
import com.brasavia.common.config.AppChannel
import com.brasavia.common.config.AppConfig
import com.brasavia.common.utils.AppPrefs
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SPUtils
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebView
import java.nio.charset.StandardCharsets
import app.resources.LabelProvider

/**
 * SDK初始化
 */
object SdkInitHelper {
    private val oppoAppKey: String
    private val oppoAppSecret: String
    private val miAppId: String

    private val miAppKey: String

    /**
     * Runs once, when the object is first used. The Nwfs channel gets the alternate Xiaomi and
     * OPPO credentials and every other channel gets the default set; the values then stay fixed
     * even if the current channel changes.
     */
    init {
        miAppId = if (AppConfig.currentChannel == AppChannel.Nwfs) "YOUR_ALT_MI_APP_ID" else "YOUR_MI_APP_ID"
        miAppKey = if (AppConfig.currentChannel == AppChannel.Nwfs) "YOUR_ALT_MI_APP_KEY" else "YOUR_MI_APP_KEY"
        oppoAppKey = if (AppConfig.currentChannel == AppChannel.Nwfs) "YOUR_ALT_OPPO_APP_KEY" else "YOUR_OPPO_APP_KEY"
        oppoAppSecret = if (AppConfig.currentChannel == AppChannel.Nwfs) "YOUR_ALT_OPPO_APP_SECRET" else "YOUR_OPPO_APP_SECRET"
    }

    private fun initCloudPush(application: Application) {
        // getCloudPushService is called here without PushServiceFactory.init; within this object
        // only initPushSdk performs that init.
        val pushService = PushServiceFactory.getCloudPushService()
        pushService.register(application, CloudPushCallback(pushService, application))
    }

    private fun registerDeviceIdProvider() {
        LabelProvider.register( DeviceIdProvider())
    }

    private fun initBugly(context: Context?, isDebug: Boolean) {
        // The strategy carries BuglyCrashCallback, and device id, model, channel, version and
        // package are all set on CrashReport before initCrashReport is called.
        val strategy = CrashReport.UserStrategy(context)
        strategy.crashHandleCallback = BuglyCrashCallback()
        val manufacturer = android.os.Build.MANUFACTURER
        val model = android.os.Build.MODEL //获取手机型号
        Log.e("initBugly", "$manufacturer/$model")
        CrashReport.setDeviceId(context, AppPrefs.getDeviceId())
        CrashReport.setDeviceModel(context, model)
        CrashReport.setAppChannel(context, AppConfig.currentChannel.toString())
        CrashReport.setAppVersion(context, AppInfo.getAppVersionName())
        CrashReport.setAppPackage(context, AppInfo.getAppPackageName())
        CrashReport.initCrashReport(
            context, "YOUR_BUGLY_APP_ID",
            true, strategy
        )
    }

    fun checkEncodingSupport() {
        // The flag defaults to true, so the check runs on the first call and then clears the
        // stored flag; later calls leave the ENCODING value written that first time.
        val isCheckFirst = SPUtils.getInstance().getBoolean("MediaRecordCheckFirst", true)
        if (isCheckFirst) { // 第一次进行检测
            val kSize = ScreenSizeUtils.getScreenSize()
            // Takes the longer screen side so orientation does not matter. For example, 1080x2400
            // gives 2400 > 2000 and stores ENCODING true, while 1080x1920 gives 1920 and stores
            // false; exactly 2000 also stores false.
            val max = kSize[0].coerceAtLeast(kSize[1])
            if (max > 2000) {
                SPUtils.getInstance().put("ENCODING", true)
            } else {
                SPUtils.getInstance().put("ENCODING", false)
            }
            SPUtils.getInstance().put("MediaRecordCheckFirst", false)
        }
    }

    private class DeviceIdProvider: LabelProvider.LabelSource {
        override fun provideLabel(): String {
            // Reads the device id from the push service on every call rather than caching it, so
            // the label follows whatever id the service holds at that moment.
            val service = PushServiceFactory.getCloudPushService()
            return service.deviceId
        }
    }

    private class CloudPushCallback(
        private val cloudPushService: CloudPushService,
        private val application: Application
    ): com.alibaba.sdk.android.push.CommonCallback {

        /**
         * Failure is only logged: nothing here retries, and the vendor channels are not
         * registered.
         */
        override fun onFailed(errorCode: String, errorMessage: String) {
            LogUtils.e("SDKInitHelper", "云推送初始化失败$errorCode $errorMessage")
        }

        override fun onSuccess(response: String) {
            LogUtils.i("SDKInitHelper", "云推送初始化成功 response=$response 设备Id=${cloudPushService.deviceId}")
            //注册厂商辅助通道
            registerAuxiliaryPush()
        }

        /**
         * Xiaomi and OPPO use the channel-dependent credentials from the getters below; Huawei and
         * vivo are registered with the application alone.
         */
        private fun registerAuxiliaryPush(){
            LogUtils.i("SDKInitHelper", "注册辅助通道")
            //小米通道
            MiPushRegister.register(application, getMiAppId(), getMiAppKey())
            //华为通道
            HuaWeiRegister.register(application)
            //oppo通道
            OppoRegister.register(application, getOppoAppKey(), getOppoAppSecret())
            //vivo 通道
            VivoRegister.register(application)
        }
    }

    fun getOppoAppKey(): String = oppoAppKey

    fun getOppoAppSecret(): String = oppoAppSecret

    fun getMiAppId(): String = miAppId

    fun getMiAppKey(): String = miAppKey

    fun createNotificationChannel(applicationContext: Context) {
        // Notification channels exist only from API 26, so older versions skip this block and no
        // channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // Android 8.0 版本适配
            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            //设置重要性
            val importance = NotificationManager.IMPORTANCE_HIGH
            //设置channel的 ID
            val channelId = "1"
            //设置channel的 name
            val channelName = "互动消息"
            //设置channel的 description
            val description = "用于接收学生发送的互动消息"
            // Channel id "1" is fixed. Android treats a repeat call with an existing id as an
            // update that keeps most existing settings, such as lights and vibration.
            val notificationChannel = NotificationChannel(channelId, channelName, importance)
            notificationChannel.description = description
            notificationChannel.enableLights(true)
            //是否在桌面icon右上角展示小圆点
            notificationChannel.setShowBadge(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.enableVibration(true)
            // Android reads the pattern as alternating wait and vibrate durations in milliseconds,
            // starting with a 100 ms wait before the first 200 ms vibration.
            notificationChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * 初始化云推送
     */
    fun initPushSdk(applicationContext: Context){
        //初始化推送
        PushServiceFactory.init(applicationContext)
        //注册deviceId
        registerDeviceIdProvider()
        // Runs after the factory init and label registration; the debug log level is set only when
        // the app is a debug build.
        createNotificationChannel(applicationContext)
        if (AppInfo.isAppDebug()) {
            PushServiceFactory.getCloudPushService().setLogLevel(CloudPushService.LOG_DEBUG)
        }
    }

    fun initAll(
        application: Application
    ) {
        LogUtils.i("SDKInitHelper", "注册Phone")
        //初始化云推送
        initCloudPush(application)
        //初始化bugly
        initBugly(application, false)
        // Push registration and Bugly setup are started first; the remaining start-up work is
        // handed to InitIntentService on a background worker.
        InitIntentService.Companion.enqueue(application)
    }

    // 腾讯Bugly 崩溃上报回调
    private class BuglyCrashCallback: CrashReport.CrashHandleCallback(){
        override fun onCrashHandleStart(
            type: Int,
            errorType: String,
            errorMessage: String,
            errorStack: String
        ): Map<String, String> {
            // Adds the X5 web core's crash details to each Bugly report under the key x5crashInfo,
            // using the app-wide context from AppContextHolder.
            val map = LinkedHashMap<String, String>().also {
                it["x5crashInfo"] = WebView.getCrashExtraMessage(
                    AppContextHolder.getContext()
                )
            }
            return map
        }

        override fun onCrashHandleStart2GetExtraDatas(
            type: Int,
            errorType: String,
            errorMessage: String,
            errorStack: String
        ): ByteArray? {
            // Attaches the same fixed text as extra data to every crash; null is returned only if
            // encoding throws.
            try {
                return "Extra data.".toByteArray(StandardCharsets.UTF_8)
            } catch (e: Exception) {
            }
            return null
        }
    }
}
