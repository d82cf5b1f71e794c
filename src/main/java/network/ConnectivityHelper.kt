package network

import com.brasavia.common.utils.NetworkUtils
import com.drabelia.mkbase.utils.AppContextHolder

/**
 * 网络状态
 */
object ConnectivityHelper {

    @JvmStatic
    fun isConnected(): Boolean = NetworkUtils.isConnected(AppContextHolder.getApp())

    @JvmStatic
    fun isMobileNetwork(): Boolean = NetworkUtils.getNetworkStatus(AppContextHolder.getApp()) == "mobile"
}
