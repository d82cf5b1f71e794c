package com.drabelia.mkbase.pointreport.model

import android.os.Build
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.DeviceUtils
import session.SessionManager

/****
 * 埋点的设备信息
 */
class PointDeviceInfo(
    var product_id: String = SessionManager.getPlatform(),
    var product_code: Int = SessionManager.getAppVersion(),
    var product_version: String = AppInfo.getAppVersionName(),
    var application_id: String = AppInfo.getAppPackageName(),
    var os_type: String = "android",
    var model: String = Build.MODEL,
    var school_id: String = SessionManager.getUserInfo().school_id,
    var user_id: String = SessionManager.getUserInfo().userId,
    var sub_id: String = SessionManager.getUserInfo().sub_id,
    var mac: String = DeviceUtils.getMacAddress()
)
