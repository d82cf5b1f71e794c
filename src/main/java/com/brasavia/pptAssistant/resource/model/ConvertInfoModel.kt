/*
 * Mutable holder for one conversion record; numeric fields start at 0 and text fields as empty
 * strings, never null.
 */
package com.brasavia.pptAssistant.resource.model

//转换信息请求列表
class ConvertInfoModel {
    var id = 0
    var classid = ""
    var schoolid = ""
    var whiteboardid = ""
    var title = ""
    var sourcePicture = ""
    var resultUrl = ""
    var thumbnail = ""
    var realname = ""
    var download = ""
    var convertState = 0
    var sourceType = 0
    var whiteboardType = 0
    var convertCount = 0
    var userid = ""
}
