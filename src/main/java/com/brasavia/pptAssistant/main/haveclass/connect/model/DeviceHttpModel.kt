/*
 * Holds device details and turns them into a DeviceFindModel for connecting; only the first
 * address in ipList is used, and segmentList is not carried over.
 */
package com.brasavia.pptAssistant.main.haveclass.connect.model

/**
 * 设备信息
 */
class DeviceHttpModel {
    var clsid:String = ""
    var ipList: List<String> = emptyList() //大屏ip
    var streamid:String = "" //视频推流id
    var thumbport: String = ""
    var wsport: String = ""
    var version_android:String = ""
    var version: String = ""//大屏版本信息
    var classname: String = ""
    var segmentList: List<String> = emptyList()

    /**
     * 创建联接信息model
     */
    fun createConnectModel(): DeviceFindModel? {
        // Returns null when ipList is empty. Otherwise the DeviceFindModel gets the first IP, and
        // connectType is always set to "classcode".
        return if (ipList.isEmpty()) null else DeviceFindModel().apply {
            ip = ipList.first()
            ws = wsport
            steamId = streamid
            ppt = thumbport
            version_android = this@DeviceHttpModel.version_android
            version = this@DeviceHttpModel.version
            classId = clsid
            classname = this@DeviceHttpModel.classname
            connectType = "classcode"
        }
    }
}
