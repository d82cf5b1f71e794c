/*
 * Holds the fields of one file entry attached to a notification, with every field defaulting to an
 * empty string, 0 or 0L.
 */
package com.brasavia.lib_schoolmessage.home.notification_child.bean

class FileBean {
    var title = ""
    var fileType = 0
    var iscloud = 0
    var fileUrl = ""
    var fileSize = 0L
    var imgCount = 0
    var convertCount = 0
    var imgUrl = ""
    var fileMd5 = ""
    var id = ""
    var createTime = ""
    var resultUrl = ""
    var convertState = 0
    var fileExt = ""
}
