/*
 * Turns connectivity broadcasts into a yes/no callback. The registering code passes intentFilter,
 * and onReceive asks NetworkUtils.isConnected for the current state and hands it to the listener
 * set through setOnNetChangeListener.
 */
package com.brasavia.common.broadcast.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.brasavia.common.utils.NetworkUtils

/**
 * @Description:  网络状态变化广播接受者
 */
class NetBroadcastReceiver : BroadcastReceiver() {

    private var listener: OnNetChangeListener? = null

    val intentFilter: IntentFilter
        get() = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)

    fun setOnNetChangeListener(listener: OnNetChangeListener?) {
        this.listener = listener
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // Other actions are ignored, and with no listener set the broadcast has no effect.
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            listener?.onNetworkChanged(NetworkUtils.isConnected(context))
        }
    }

    interface OnNetChangeListener {
        fun onNetworkChanged(isConnect: Boolean)
    }
}
