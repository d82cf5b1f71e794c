/*
 * Runs one-off app start-up work on a JobIntentService background worker. It sets up the Tencent
 * X5 web core, installs a Glide-backed cache for BigImageViewer, logs device details, and then
 * wipes downloaded resources and the homework temp table. Callers start it through the companion
 * enqueue, and onHandleWork then runs these steps in a fixed order. The X5 result arrives in a
 * callback that records it in x5Loaded and TencentX5Helper.TBSState, so x5Loaded can still hold
 * its initial false after onHandleWork returns.
 */
package com.brasavia.pptAssistant

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.pptAssistant.main.GlideImageCache
import com.brasavia.pptAssistant.themeapp.model.TencentX5Helper
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.tencent.smtt.sdk.QbSdk
import com.github.piasy.biv.BigImageViewer

/**
 * 应用初始化
 */
class InitIntentService: JobIntentService() {

    private var x5Loaded = false

    override fun onHandleWork(intent: Intent) {
        initX5Core()
        initMainComponent()
        DeviceUtils.logDeviceInfo()
        clearDownloadResources()
        clearCache()
    }

    private fun clearDownloadResources() {
        // Every stored download record is removed on each run. Its file at local_path is deleted
        // first, then its row, and the row goes whether or not the file deletion succeeded.
        val resources = DatabaseHolder.instance.getDownloadResourceDao().getAll()
        resources.forEach {
            FileUtils2.delete(it.local_path)
            DatabaseHolder.instance.getDownloadResourceDao().delete(it)
        }
    }
    private fun clearCache() {
        DatabaseHolder.instance.getHomeWorkTempDao().clear()
    }

    /*初始化组件*/
    private fun initMainComponent() {
        BigImageViewer.initialize(GlideImageCache(applicationContext))
    }


    /*初始化腾讯X5内核*/
    private fun initX5Core() {
        // TBS settings and the download-without-Wi-Fi flag are applied before initX5Environment is
        // called. preInit is skipped when the core already reports itself initialised.
        initX5Settings()
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(applicationContext, null)
        }
        QbSdk.initX5Environment(applicationContext,object :QbSdk.PreInitCallback{
            override fun onViewInitFinished(canUseX5: Boolean) {
                x5Loaded = canUseX5
                TencentX5Helper.TBSState = x5Loaded
                LogUtils.e("InitIntentService", "x5内核 ->> 加载内核是否成功:$canUseX5")
            }

            override fun onCoreInitFinished() {
            }

        })
    }

    private fun initX5Settings() {
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        QbSdk.initTbsSettings(map)
        QbSdk.setDownloadWithoutWifi(true)
    }

    /*封装调用*/
    companion object {
        fun enqueue(context: Context) {
            val intent = Intent(context, InitIntentService::class.java)
            // Job id 1 identifies this service's work; JobIntentService expects the same id on
            // every enqueue for the same class.
            JobIntentService.enqueueWork(context, InitIntentService::class.java, 1, intent)
        }
    }
}
