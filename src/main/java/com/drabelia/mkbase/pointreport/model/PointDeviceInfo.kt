package com.drabelia.mkbase.pointreport.model

import android.os.Build
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.DeviceUtils
import app.res4.SessionManager2

/****
 * 埋点的设备信息
 */
class PointDeviceInfo(
    var product_id: String = SessionManager2.getPlatform(),
    var product_code: Int = SessionManager2.getAppVersion(),
    var product_version: String = AppInfo.getAppVersionName(),
    var application_id: String = AppInfo.getAppPackageName(),
    var os_type: String = "android",
    var model: String = Build.MODEL,
    var school_id: String = SessionManager2.getUserInfo().getTenantId(),
    var user_id: String = SessionManager2.getUserInfo().getUserId(),
    var sub_id: String = SessionManager2.getUserInfo().getPhone(),
    var mac: String = DeviceUtils.getMacAddress()
)
