/*
 * Receives the clear-cache broadcast and clears all cache unless the broadcast names this app's
 * own package as its sender, so an app that sends it does not wipe itself.
 */
package com.brasavia.common.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.brasavia.common.utils.CacheUtil
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.LogUtils

/**
 * @Description:  清理缓存广播接受者
 */
class ClearCacheBroadcastReceiver : BroadcastReceiver() {
    private val TAG = "ClearCacheBroadcastReceiver"

    fun createFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction("com.brasavia.launcher.clearcache")
        }
    }

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == "com.brasavia.launcher.clearcache") {
            val from = intent?.getStringExtra("from")
            // A missing "from" extra yields null, which never equals the package name, so such
            // broadcasts always trigger clearing.
            val isSameApp = from == AppInfo.getAppPackageName()
            LogUtils.logWithTag(TAG, "${AppInfo.getAppName()} 收到清理缓存广播 from = $from isSameApp = $isSameApp")
            if (!isSameApp) {
                // The clearing runs inside Coroutine.launch rather than directly in onReceive.
                Coroutine.launch {
                    CacheUtil.clearAllCache()
                }
            }
        }
    }
}
