/*
 * Holds one authentication result in mutable fields; every string defaults to empty, and ret
 * starts at -1, so a result whose ret was never set does not read as the success value 0.
 */
package com.drabelia.tchlogin.auth.bean

import androidx.annotation.Keep

/**
 * 认证结果
 */
@Keep
class ResultBean {
    /**
     * 认证scene_id
     */
    var sceneId: String = ""

    /**
     * 认证certify_id
     */
    var certifyId: String = ""

    /**
     * 认证device_token
     */
    var deviceToken: String = ""

    /**
     * 认证的内部data
     */
    var data: String = ""

    /**
     * 验证结果，0 为成功
     */
    var ret: Int = -1

    var ticket: String = ""

    var randstr: String = ""
}
