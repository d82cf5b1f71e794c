/*
 * Reports device usage events (first open of the day, login and logout) to the device-log
 * endpoint. Each public method forwards to recordDeviceLog with its opportunity name.
 * recordDeviceLog sends one request that combines the user fields with device identifiers, app and
 * channel info, the shared locationInfo and deviceName, and network state. locationInfo and
 * deviceName are read at send time, so they must be filled in before a call for their values to be
 * reported. The response is observed on the main thread, and a success is passed to
 * reportCompletion.
 */
package com.brasavia.common.utils

import android.annotation.SuppressLint
import android.os.Build
import com.brasavia.common.config.AppConfig
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.receiverlivedata.WiFiStateLiveData
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.DeviceUtils as MkDeviceUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.RxSchedulers
import app.config.ApiUrls

object UseRecordUtil {
    /**
     * Its address, province, city, area, longitude and latitude are read into every report when it
     * is sent.
     */
    @JvmField
    val locationInfo = LocationInfo()

    /**
     * Sent as deviceName in every report; it stays empty until a caller sets it.
     */
    @JvmField
    var deviceName = ""

    /**
     * schoolId accepts any type and is sent through toString(), with null becoming an empty
     * parameter.
     */
    fun recordDayFirstOpen(
        userName: String?,
        realName: String?,
        mobile: String?,
        userId: String?,
        schoolId: Any?
    ) {
        recordDeviceLog("day_first_open", userName, realName, mobile, userId, schoolId?.toString(), null, null, null)
    }

    /**
     * lastUserName and lastUserId describe the previous account and are stringified the same way;
     * schoolId here is already a String.
     */
    fun recordLogin(
        userName: String?,
        realName: String?,
        mobile: String?,
        userId: String?,
        schoolId: String?,
        lastUserName: Any?,
        lastUserId: Any?
    ) {
        recordDeviceLog(
            "login",
            userName,
            realName,
            mobile,
            userId,
            schoolId,
            lastUserName?.toString(),
            lastUserId?.toString(),
            null
        )
    }

    fun recordLogout(
        userName: String?,
        realName: String?,
        mobile: String?,
        userId: String?,
        schoolId: Any?
    ) {
        recordDeviceLog("logout", userName, realName, mobile, userId, schoolId?.toString(), null, null, null)
    }

    /**
     * Null user fields become empty strings, so every parameter key is present. The MAC address
     * and serial number are each sent both raw and as DesCipher hex output. deviceTime is the
     * current epoch milliseconds as a string, and equipment is 'Pad' or 'Phone' from
     * DeviceUtils.isLargeScreen.
     */
    @SuppressLint("CheckResult")
    private fun recordDeviceLog(
        opportunity: String,
        userName: String?,
        realName: String?,
        mobile: String?,
        userId: String?,
        schoolId: String?,
        lastUserName: String?,
        lastUserId: String?,
        onRecordCompletionListener: OnCompleteListener?
    ) {
        // Nothing is added to this map, so expand carries GsonUtil's JSON for an empty map.
        val map = HashMap<String, Any>()

        MkHttp.factory
            .create(ApiUrls.getDeviceLogUrl())
            .checkParam("recordOpportunity", opportunity)
            .checkParam("userName", userName ?: "")
            .checkParam("realName", realName ?: "")
            .checkParam("mobile", mobile ?: "")
            .checkParam("userId", userId ?: "")
            .checkParam("schoolId", schoolId ?: "")
            .checkParam("lastUserName", lastUserName ?: "")
            .checkParam("lastUserId", lastUserId ?: "")
            .checkParam("deviceTime", java.lang.String.valueOf(System.currentTimeMillis()))
            .checkParam("deviceMac", MkDeviceUtils.getMacAddress())
            .checkParam("deviceMacJm", DesCipher().encryptToHex(MkDeviceUtils.getMacAddress()))
            .checkParam("deviceSn", MkDeviceUtils.getSerialNumber())
            .checkParam("deviceSnJm", DesCipher().encryptToHex(MkDeviceUtils.getSerialNumber()))
            .checkParam("deviceModel", MkDeviceUtils.getModel())
            .checkParam("deviceName", deviceName)
            .checkParam("os", "Android")
            .checkParam("equipment", if (DeviceUtils.isLargeScreen(AppContextHolder.getApp())) "Pad" else "Phone")
            .checkParam("osVersion", Build.VERSION.RELEASE)
            .checkParam("appPackageName", AppInfo.getAppPackageName())
            .checkParam("appVersion", AppInfo.getAppVersionName())
            .checkParam("appVersionCode", AppInfo.getAppVersionCode().toString())
            .checkParam("appChannel", AppConfig.currentChannel.toString())
            .checkParam("productId", AppConfig.appTag)
            .checkParam("address", locationInfo.address)
            .checkParam("province", locationInfo.province)
            .checkParam("city", locationInfo.city)
            .checkParam("area", locationInfo.area)
            .checkParam("longitude", locationInfo.longitude)
            .checkParam("latitude", locationInfo.latitude)
            .checkParam("wifiName", WiFiStateLiveData.getConnectedSsid())
            .checkParam("networkStatus", NetworkUtils.getNetworkStatus(AppContextHolder.getApp()))
            .checkParam("expand", GsonUtil.toJson(map))
            .asResponse2(Any::class.java)
            .compose(RxSchedulers.mainThread())
            .subscribe(
                { data -> reportCompletion(onRecordCompletionListener, data) },
                { }
            )
    }

    /**
     * Calls onComplete(true, "") whenever a listener is given, without reading data.
     */
    @JvmStatic
    fun reportCompletion(completeListener: OnCompleteListener?, data: Any?) {
        completeListener?.onComplete(true, "")
    }

    /**
     * Being a fun interface, it can be supplied as a Kotlin lambda.
     */
    fun interface OnCompleteListener {
        fun onComplete(success: Boolean, message: String)
    }
}
