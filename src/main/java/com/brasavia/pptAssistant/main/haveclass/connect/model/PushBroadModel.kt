/*
 * Holds the string fields of a big-screen push broadcast. @Keep stops code shrinking from removing
 * or renaming the class.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.model

import androidx.annotation.Keep

@Keep
class PushBroadModel: Cloneable {
    var segmentList: List<String> = emptyList()
    var ipList: List<String> = emptyList()

    var ip: String = "" //大屏ip
    var ws: String = "" //webSocket端口
    var streamid: String = "" //视频流id
    var rtspport: String = "" //视频流端口
    var device: String = "" //大屏名称
    var http: String = ""
    var classname: String = "" //班级名称
    var from: String = "" //源信息
    var isplaying: String = "" //是否处于播放中
    var iscastscreen: String = "" //投屏

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
