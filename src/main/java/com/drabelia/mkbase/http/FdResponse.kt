package com.drabelia.mkbase.http

import androidx.annotation.Keep

/**
 * 网络请求返回相应,此为基础类,业务代码中继承此类即可
 */
@Keep
open class FdResponse {
    /**
     *  错误码
     */
    @JvmField
    var Code:Int = 0

    /**
     *  错误描述
     */
    @JvmField
    var Message:String = "未正常进行解析,请联系管理员"
}
