/*
 * Answers network questions from the capabilities of the active network. Each public method goes
 * through capabilities. That yields null for a null context, a missing connectivity service or no
 * active network, and callers then get false or "none".
 */
package com.brasavia.common.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtils {

    private fun capabilities(context: Context?): NetworkCapabilities? {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        return cm.getNetworkCapabilities(cm.activeNetwork ?: return null)
    }

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isConnected(context: Context?): Boolean =
        capabilities(context)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    /**
     * Same result as isConnected.
     */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean = isConnected(context)

    /** "wifi", "mobile", "ethernet", "other" or "none". */
    @JvmStatic
    fun getNetworkStatus(context: Context?): String {
        val caps = capabilities(context) ?: return "none"
        // Checked in this order, so a network with both Wi-Fi and cellular transports reports
        // wifi.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "mobile"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ethernet"
            else -> "other"
        }
    }
}
