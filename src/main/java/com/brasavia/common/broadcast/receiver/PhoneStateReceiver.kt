/*
 * Callback-based phone-state receiver; callers register it with getFilter(), and the callback runs
 * on every matching broadcast.
 */
package com.brasavia.common.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.drabelia.mkbase.utils.LogUtils

class PhoneStateReceiver(private val callback:()->Unit): BroadcastReceiver() {
    companion object{
        /**
         * One filter instance is shared by every receiver, so adding actions to it changes what
         * later registrations match.
         */
        private val phoneStateFilter = IntentFilter("android.intent.action.PHONE_STATE")
        fun getFilter(): IntentFilter {
            return phoneStateFilter
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.intent.action.PHONE_STATE") {
            LogUtils.log("收到PHONE_STATE广播")
            callback()
        }
    }
}
