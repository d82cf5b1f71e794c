/*
 * Wraps one shared AMap location client and one option object. configure creates the client if
 * needed and fills in the option, and applyOption hands that option to the client. requestLocation
 * registers a listener and starts locating, and stopLocation destroys the client and clears the
 * field. applyOption, requestLocation and stopLocation all assert that the client is non-null, so
 * configure or setOnceLocation must run first, and must run again after stopLocation.
 */
package app.location

import android.annotation.SuppressLint
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.GsonUtil

/**
 * 高德定位工具类
 */
object LocationHelper {

    private var option: AMapLocationClientOption = AMapLocationClientOption()

    @SuppressLint("StaticFieldLeak")
    private var client: AMapLocationClient? = null

    /**
     * 初始化配置
     */
    fun configure() {
        //初始化client
        if (client == null) {
            // The privacy flags are set before the client is constructed; setOnceLocation repeats
            // this same sequence when it creates the client.
            AMapLocationClient.updatePrivacyAgree(AppContextHolder.getContext(), true)
            AMapLocationClient.updatePrivacyShow(AppContextHolder.getContext(), true, true)
            client = AMapLocationClient(AppContextHolder.getContext())
        }
        //设置定位参数
        //设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        //是否优先返回GPS定位结果
        option.setGpsFirst(false)
        //设置网络请求超时时间
        option.setHttpTimeOut(30000)
        //设置定位间隔
        option.setInterval(2000)
        //设置是否返回逆地理地址信息
        option.setNeedAddress(true)
        //设置单次定位
        option.setOnceLocation(true)
        //是否设置单次定位返回最近网络定位
        option.setOnceLocationLatest(false)
        //设置定位请求协议
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        //是否使用传感器
        option.setSensorEnable(false)
        //是否开启WIFI主动扫描
        option.setWifiScan(true)
        //是否使用缓存定位
        option.setLocationCacheEnable(true)
        //指定逆地理编码语言
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT)
    }

    /**
     * 应用当前高德定位参数配置。
     */
    fun applyOption() {
        // Changes made to the option by configure or setOnceLocation reach the client only through
        // this call.
        client!!.setLocationOption(option)
    }


    /**
     * 根据开关 更新单次定位参数
     */
    fun setOnceLocation(isOnce: Boolean) {
        if (client == null) {
            AMapLocationClient.updatePrivacyAgree(AppContextHolder.getContext(), true)
            AMapLocationClient.updatePrivacyShow(AppContextHolder.getContext(), true, true)
            client = AMapLocationClient(AppContextHolder.getContext())
        }
        // This edits only the shared option, so the change takes effect at the next applyOption.
        option.setOnceLocation(isOnce)
    }

    /**
     * 开始定位，结果通过回调返回
     */
    fun requestLocation(locationCallback: LocationCallback) {
        client!!.setLocationListener {
            // Each location is converted to JSON and parsed back into LocationResult; a null
            // location or a failed parse is dropped without calling back.
            val result = GsonUtil.fromJson(it?.toJson(), LocationResult::class.java)
            if (result != null) {
                locationCallback.onLocationResult(result)
            }
        }
        client!!.startLocation()
    }

    /**
     * 停止（销毁）定位
     */
    fun stopLocation() {
        client!!.stopLocation()
        client!!.onDestroy()
        client = null
    }


    /**
     * Receives each location result that parsed successfully.
     */
    interface LocationCallback {
        fun onLocationResult(result: LocationResult)
    }
}
