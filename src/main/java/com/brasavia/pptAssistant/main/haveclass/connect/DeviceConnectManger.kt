/*
 * Turns device parameters keyed by short codes into a DeviceFindModel, and fetches cached QR-code
 * info from the server. parseDeviceInfo takes a string map such as the one queryParamsToMap builds
 * from a Uri's query. It copies each key into a model field and chooses one address from an IP
 * list. getQrCodeInfo runs a request on the IO dispatcher and suspends until the parsed
 * CommonCacheModel is returned.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.net.Uri
import android.text.TextUtils
import api.ApiUrls
import rxhttp.toAwait
import com.brasavia.pptAssistant.homework.commoncache.model.CommonCacheModel
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import com.drabelia.mkbase.receiverlivedata.WiFiStateLiveData
import com.drabelia.mkbase.utils.AppUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NetworkUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

object DeviceConnectManger {

    fun parseDeviceInfo(map: Map<String, String>): DeviceFindModel {
        val findModel = DeviceFindModel()
        // A missing "a" key gives the fixed default name.
        findModel.classname = map["a"] ?: "智能大屏"
        findModel.device = map["b"]
        val ips = map["c"]
        // "c" holds a JSON array of IPs. A single entry is taken as is. With several, the loop
        // takes the first one on the phone's own segment, but if isApEnabled is true the first
        // entry is taken whatever its segment. With no match and no hotspot, or an empty list, ip
        // stays unset.
        if (!TextUtils.isEmpty(ips)) {
            val ipList = GsonUtil.jsonToList(ips, String::class.java)
            if (ipList.size == 1) {
                findModel.ip = ipList[0]
            } else {
                val isWifiEnabled = WiFiStateLiveData.isApEnabled()
                for (it in ipList) {
                    val connected = NetworkUtils.isSameSegment(
                        AppUtils.getApp(), NetworkUtils.getIpAddress(AppUtils.getApp()), it
                    )
                    if (connected) {
                        findModel.ip = it
                        break
                    }
                    if (isWifiEnabled) {
                        findModel.ip = it
                        break
                    }

                }
            }
        }
        findModel.classId = map["e"]
        findModel.http = map["f"]
        findModel.ws = map["g"]
        findModel.udp = map["h"]
        findModel.ppt = map["i"]
        findModel.im = map["key"]
        // Parsed as float then truncated, so "2.0" gives 2; a non-numeric value throws
        // NumberFormatException.
        findModel.qrCodeType = map["type"]?.toFloat()?.toInt()
        findModel.version = map["j"]
        findModel.steamId = map["k"]
        findModel.version_android = map["m"]
        findModel.bv = map["bv"]
        // rtspport is set only when "r" is present, leaving the model's own value otherwise.
        map["r"]?.let { findModel.rtspport = it }
        return findModel
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun getQrCodeInfo(id: String) = withContext(Dispatchers.IO) {
        val http = MkHttp
            .create(ApiUrls.getCommonCatchList())
            .checkParam("uId", id)
            .checkParam("appType", "118")
        // 使用已设置的请求参数创建可挂起等待的请求
        val call = http.noBodyParam()
            ?.toAwait(ResponseParserFactory.wrapResponseParser<CommonCacheModel>(typeOf<CommonCacheModel>().javaType))
            ?.toMAwait()
            ?: http.formParam
                ?.toAwait(ResponseParserFactory.wrapResponseParser<CommonCacheModel>(typeOf<CommonCacheModel>().javaType))
                ?.toMAwait()
            ?: http.jsonParam
                ?.toAwait(ResponseParserFactory.wrapResponseParser<CommonCacheModel>(typeOf<CommonCacheModel>().javaType))
                ?.toMAwait()
            ?: throw IllegalStateException("请先使用get或postForm")
        call.await()
    }

    /**
     * 获取uri携带的参数，封装成HashMap返回
     */
    fun Uri.queryParamsToMap(): HashMap<String, String> {
        // Each query name maps to its first value; a name with no value gets "", and repeated
        // names end up as a single key.
        val paramsMap = HashMap<String, String>()
        for (paramsKey in queryParameterNames) {
            paramsMap[paramsKey] = getQueryParameter(paramsKey) ?: ""
        }
        return paramsMap
    }

}
