/*
 * Carries what is reported when the auth web view is ready: its size, app id, state, info and a
 * nested SdkView size. Every number starts at 0, every string is empty, and sdkView is never null.
 */
package com.drabelia.tchlogin.auth.bean

import androidx.annotation.Keep

/**
 * 认证返回监听
 */
@Keep
class SizeReadyBean {
    /**
     *返回webview高度
     */
    var fheight: Int = 0

    /**
     *返回webview宽度
     */
    var fwidth: Int = 0

    /**
     *返回appid
     */
    var appid: String = ""

    var state: Int = 0

    /**
     * 认证中心当前view宽高
     */
    var sdkView: SdkView = SdkView()

    var info: String = ""

    @Keep
    inner class SdkView {
        var width: Int = 0
        var height: Int = 0
    }
}
