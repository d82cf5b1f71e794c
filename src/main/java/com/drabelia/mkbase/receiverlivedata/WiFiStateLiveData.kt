/*
 * Publishes whether Wi-Fi is connected as a process-wide LiveData, and also offers one-off queries
 * for the SSID, radio state, network state and hotspot state. While the LiveData has active
 * observers, a broadcast receiver listens for Wi-Fi and connectivity changes. Each broadcast
 * restarts a coroutine that re-checks the state at growing intervals until the result is definite.
 * It then posts true or false. The query helpers read the two system managers that are fetched
 * once at object creation, so the holder's application must already exist when this object is
 * first touched.
 */
package com.drabelia.mkbase.receiverlivedata

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.lifecycle.LiveData
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 监听wifi状态变化：wifi已连接时发送true，wifi不可用或已断开时发送false
 */
object WiFiStateLiveData : LiveData<Boolean>() {
    private val wifiManager: WifiManager = AppContextHolder.getApp().applicationContext
        .getSystemService(Context.WIFI_SERVICE) as WifiManager

    private val connectivityManager: ConnectivityManager = AppContextHolder.getApp().applicationContext
        .applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    private val receiver = WifiReceiver()

    enum class WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLING,
        WIFI_AP_STATE_DISABLED,
        WIFI_AP_STATE_ENABLING,
        WIFI_AP_STATE_ENABLED,
        WIFI_AP_STATE_FAILED
    }

    /**
     * 无法获取真实ssid时（如缺少定位权限或定位服务关闭），获取到的是"<unknown ssid>"或"0x"
     */
    private fun isUnknownSsid(ssid:String?):Boolean{
        return ssid==null||ssid=="<unknown ssid>"||ssid=="0x"
    }

    /**
     * 返回有效ssid,不连接任何wifi或无法获取时返回"未连接网络"
     */
    fun getConnectedSsid(): String {
        val wifiInfo = wifiManager.connectionInfo ?: return "未连接网络"

        // The system reports a named SSID wrapped in quotes, so stripping them turns "\"Home\""
        // into "Home" before comparing against the unknown markers.
        var ssid = wifiInfo.getSSID().replace("\"", "")
        // Falls back first to the Wi-Fi NetworkInfo extra info, then to the saved configuration
        // whose networkId matches the current connection; the first source that yields a name
        // wins.
        if (isUnknownSsid(ssid)) {
            val ni = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                ?: return "未连接网络"
            var ssid2 = ni.extraInfo
            if (ssid2 != null && ssid2.isNotEmpty()) {
                // Only one leading and one trailing quote are removed here, unlike the replace
                // above, so quotes inside the name survive.
                if (ssid2.startsWith("\"")) {
                    ssid2 = ssid2.substring(1)
                }
                if (ssid2.endsWith("\"")) {
                    ssid2 = ssid2.substring(0, ssid2.length - 1)
                }
                return ssid2
            }
            val configuredNetworks = wifiManager.configuredNetworks
            val config: WifiConfiguration? = configuredNetworks?.firstOrNull {
                it.networkId == wifiInfo.networkId
            }
            if (config != null) {
                return config.SSID.replace("\"", "")
            }
        }
        // Reached when the fallbacks found nothing, leaving the unreadable value to be replaced by
        // the placeholder.
        if (isUnknownSsid(ssid)) {
            ssid = "未连接网络"
        }
        return ssid
    }

    fun getWifiState(): Int {
        return wifiManager.getWifiState()
    }

    fun getWifiStateName(): String {
        when (getWifiState()) {
            WifiManager.WIFI_STATE_DISABLING -> {
                return "WIFI_STATE_DISABLING"
            }
            WifiManager.WIFI_STATE_DISABLED -> {
                return "WIFI_STATE_DISABLED"
            }
            WifiManager.WIFI_STATE_ENABLING -> {
                return "WIFI_STATE_ENABLING"
            }
            WifiManager.WIFI_STATE_ENABLED -> {
                return "WIFI_STATE_ENABLED"
            }
            else -> {
                return "WIFI_STATE_UNKNOWN"
            }
        }
    }

    fun getNetworkState(): NetworkInfo.State? {
        val wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        return wifiNetworkInfo?.getState()

    }

    private fun getApState(): WIFI_AP_STATE {
        var tmp = 0
        try {
            val method = wifiManager.javaClass.getMethod("getWifiApState")
            tmp = method.invoke(wifiManager) as Int
            // Values of 10 and above are moved down by 10 to reach the same 0..4 range, so 13 becomes 3,
            // which is WIFI_AP_STATE_ENABLED.
            if (tmp >= 10) {
                tmp = tmp - 10
            }
            // An index that is still outside 0..4 after the shift throws, and the catch below
            // turns that into WIFI_AP_STATE_FAILED.
            return WIFI_AP_STATE::class.java.enumConstants[tmp]
        } catch (e: Exception) {
            e.printStackTrace()
            return WIFI_AP_STATE.WIFI_AP_STATE_FAILED
        }
    }

    fun openWifiSettings(context: Context):Boolean{
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        intent.putExtra("extra_prefs_show_button_bar", true)
        intent.putExtra("extra_prefs_set_next_text", "完成")
        intent.putExtra("extra_prefs_set_back_text", "")
        intent.putExtra("wifi_enable_next_on_connect", true)
        try {
            // Returns false instead of throwing when no activity can handle the intent.
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            LogUtils.e("wifi设置界面跳转失败")
        }
        return false
    }

    fun isApEnabled(): Boolean {
        return getApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED
    }

    fun isWifiConnected(): Boolean {
        // Both checks are needed because the NetworkInfo may still report an old state right after
        // the radio is switched off.
        return isWifiEnabled() && getNetworkState() == NetworkInfo.State.CONNECTED
    }

    fun isWifiEnabled(): Boolean {
        return wifiManager.isWifiEnabled()
    }

    fun enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    override fun onActive() {
        super.onActive()
        // LiveData calls onActive when the first observer becomes active and onInactive when the
        // last one leaves, so registration and unregistration stay paired.
        AppContextHolder.getApp().registerReceiver(receiver, intentFilter())
    }

    override fun onInactive() {
        super.onInactive()
        AppContextHolder.getApp().unregisterReceiver(receiver)
    }

    /**
     * A new filter is built on each activation; the several actions overlap, so one change can
     * deliver several broadcasts in a burst.
     */
    private fun intentFilter(): IntentFilter {

        return IntentFilter().apply {
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION)
            addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        }
    }

    private class WifiReceiver : BroadcastReceiver() {
        /**
         * Delays are waited one after another, so a full run takes 500 + 1000 + 2000 + 3000 = 6500
         * ms before giving up.
         */
        private val retryDelays: LongArray = longArrayOf(
            1000 / 2L, 1000L, 2 * 1000L, 3 * 1000L
        )//毫秒
        private var job: Job? = null
        private val scope = MainScope()

        /**
         * 返回true表示已得到确定状态，无需继续重试
         */
        private fun checkWifiState(): Boolean {
            val wifiname = getConnectedSsid()
            LogUtils.i(
                "WifiUtils",
                "wifiname = $wifiname, wifistate = ${getWifiStateName()}, connectstate = ${getNetworkState()?.name}"
            )
            // The `return true` inside each branch leaves the function directly. Transitional
            // states such as CONNECTING fall to false, which lets the retry loop try again.
            return when {
                !isWifiEnabled() -> {
                    LogUtils.dTag("WifiUtils", "wifi 不可用")
                    // postValue hands the value to the main thread, so several quick posts can
                    // collapse into the last one.
                    postValue(false)
                    return true
                }
                getNetworkState() == NetworkInfo.State.CONNECTED -> {
                    LogUtils.dTag("WifiUtils", "wifi 改变: $wifiname")
                    postValue(true)
                    return true
                }
                // The radio is on but the network dropped.
                getNetworkState() == NetworkInfo.State.DISCONNECTED -> {
                    postValue(false)
                    return true
                }
                else -> false
            }

        }

        private fun startTry() {
            // Cancelling the previous job means a burst of broadcasts leaves only the newest retry
            // sequence running, so stale checks cannot post after newer ones. Cancellation lands
            // in the catch below as a logged exception.
            job?.cancel()
            job = scope.launch {
                try {
                    // If every attempt stays transitional, the loop ends without posting, and
                    // observers keep the previous value.
                    for (delay in retryDelays) {
                        delay(delay)
                        if (checkWifiState()) {
                            break
                        }
                    }
                } catch (e: Exception) {
                    LogUtils.eTag("WifiUtils", "error = ${e.message}")
                }
            }
        }

        override fun onReceive(context: Context, intent: Intent) {
            LogUtils.i("WifiUtils", "收到wifi状态变化信息")

            // No work is done on the broadcast thread itself; the check is always deferred by at
            // least the first delay.
            startTry()
        }
    }
}
