/*
 * Plain settings object read from the datas JSON of an app entry; every field starts with a
 * default, so keys missing from the JSON keep that default.
 */
package com.brasavia.common.version.model

class VersionAppDataModel {

    var showHot = false

    var showNew = false

    // 禁用侧滑返回
    var forbidPopGesture = false

    // 隐藏页面导航栏
    var hiddenNav = false

    // 隐藏webview的工具栏title
    var hiddenWebViewToolTitle = false

    var openForbidden = false

    var showWebViewTool = false
    var appPackageName = ""

    // 展示webview titleBar 的指定id
    var showWebViewToolIds = ""

    // showWebViewTool 展示标题
    var showWebTitle = true
    var title = ""
    var iconLocal = ""
    var iconCloud = ""
    var selectedIconLocal = ""
    var selectedIconCloud = ""
    var bannerBgCloud = ""
    var bannerBgLocal = ""
    var padBannerBgCloud = ""
    var padBannerBgLocal = ""

    var disShowDuration = 3000

    // 连续点击取消n次后消失
    var disShowAfterCancelTimes = 3
    /**
     * Both time bounds default to empty strings; their format is not set here.
     */
    var startShowTime = ""
    var endShowTime = ""
    var url = ""
}
