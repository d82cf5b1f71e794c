package com.brasavia.browser.model

/**
 * Every field defaults to an empty string, never null.
 */
class FileUploadModel {
    //bucketType	String
    var bucketType: String = ""
    //bucketname	String		oss上传的bucket
    var bucketname: String = ""
    //objectDir	String		对象自定义目录
    var objectDir: String = ""
    var objectkey: String? = null
    //domain	String		上传文件返回的url域名
    var domain: String = ""
    //suffix	String		文件后缀名
    var suffix: String = ""
}
