/*
 * Builds server endpoint URLs by appending fixed paths to the base URL that ConnectivityHelper
 * returns, and turns relative file paths into full file-server URLs. resolveUrl passes the https
 * choice to resolveUrlForHost. The file host is a fixed cloud host when ConnectivityHelper reports
 * production, and otherwise the base URL plus "/oss/".
 */
package app.config

import android.text.TextUtils
import environment.ConnectivityHelper

/**
 * API URL 统一管理
 */
object ApiUrls {

    /** 使用 https 文件服务器地址补全 url */
    @JvmStatic
    fun resolveUrl(url: String?): String {
        return resolveUrlForHost(true, url)
    }

    /** 指定 host 类型补全 url */
    @JvmStatic
    fun resolveUrlForHost(useHttpsHost: Boolean, url: String?): String {
        // Null or empty input yields an empty string rather than a bare host.
        if (TextUtils.isEmpty(url)) return ""
        if (url!!.startsWith("http") || url.startsWith("www.")
            || url.startsWith("fs.filehost") || url.startsWith("fs.cloudfiles")
        ) return url
        return if (useHttpsHost) getHttpsFileHost() + url else getHttpFileHost() + url
    }

    @JvmStatic
    fun getAppInfoUrl(): String = getBaseUrl() + "/appmgr/school/getAppinfoByPackageName"
    @JvmStatic
    fun getPublicConfigUrl(): String = getBaseUrl() + "/public/config/getPublicConfigBySchoolInfo"
    @JvmStatic
    fun getSubjectListUrl(): String = getBaseUrl() + "/base/basesubject/getSubjectListByPhase"
    @JvmStatic
    fun getBaseUrl(): String = ConnectivityHelper.getBaseUrl()
    @JvmStatic
    fun getDeviceLogUrl(): String = getBaseUrl() + "/log/log_service/save_device_log"
    fun getHttpsFileHost(): String = if (isCloudHost()) "https://fs.cloudfiles.example/" else getBaseUrl() + "/oss/"
    fun getHttpFileHost(): String = if (isCloudHost()) "http://fs.filehost.example/" else getBaseUrl() + "/oss/"
    fun getGzzdLoginUrl(): String = getBaseUrl() + "/userMgr/baselogin/gzzdUserLogin"
    fun isCloudHost(): Boolean = ConnectivityHelper.isProduction()
}
