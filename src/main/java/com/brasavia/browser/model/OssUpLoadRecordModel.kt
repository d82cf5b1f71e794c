package com.brasavia.browser.model

/**
 * Size, success and duration are kept as strings, not numbers.
 */
class OssUpLoadRecordModel {
    var bucketname: String=""
    var filesize: String=""
    var md5: String=""
    var objectkey: String=""
    var success: String=""

    //audioname	String		音频文件名
    var audioname: String = ""
    //audioformat	String		音频格式
    var audioformat: String = ""

    //audioduration	String		音频时长
    var audioduration: String = ""
}
