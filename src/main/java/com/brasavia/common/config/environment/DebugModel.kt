package com.brasavia.common.config.environment

import androidx.annotation.Keep

/**
 * Keep preserves this class and its field names through code shrinking; a newly constructed model
 * starts with these values.
 */
@Keep
class DebugModel {
    var customUrl: String = "https://studentservice.example/"

    var canLogcat: Boolean = false //log日志开关

    var canDebugWebView: Boolean = false //debug webview

    var canDebugResourceDb: Boolean = false //debug 资源库db

    var useMinVersionCode: Boolean = false //最小版本号

    var pointUrlType: Int = 0 //点位url类型

    var h5UrlType: Int = 0 //h5 url类型

    var defaulAppChannel: Int = 0 //默认应用渠道

    var autoUpload: Boolean = true  //自动上传日志开关

    var useCloudControl: Boolean = true //首页开关

    var addSSLParams: Boolean = true //是否添加SSL参数
}
