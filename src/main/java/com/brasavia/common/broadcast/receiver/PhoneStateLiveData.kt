/*
 * Process-wide LiveData that emits whenever a phone-state broadcast arrives, registering its
 * receiver on the application context only while it has active observers.
 */
package com.brasavia.common.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LiveData
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils

object PhoneStateLiveData : LiveData<String>() {
    private val phoneStateFilter = IntentFilter("android.intent.action.PHONE_STATE")
    private val phoneStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "android.intent.action.PHONE_STATE") {
                LogUtils.log("收到PHONE_STATE广播")
                // The value is always the constant "change", so it only signals an event;
                // postValue may merge several broadcasts that arrive before the main thread
                // dispatches into one update.
                postValue("change")
            }
        }
    }

    override fun onActive() {
        super.onActive()
        AppContextHolder.getApp()
            .registerReceiver(phoneStateReceiver, phoneStateFilter)
    }

    override fun onInactive() {
        super.onInactive()
        AppContextHolder.getApp().unregisterReceiver(phoneStateReceiver)
    }
}
