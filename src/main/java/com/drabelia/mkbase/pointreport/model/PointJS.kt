package com.drabelia.mkbase.pointreport.model

/***
 * web端回调的埋点数据
 */
class PointJS {
    /**
     * Both fields start empty; data stays an unparsed string.
     */
    var cls: String = ""//埋点类型名称
    var data: String = ""//埋点数据
}
