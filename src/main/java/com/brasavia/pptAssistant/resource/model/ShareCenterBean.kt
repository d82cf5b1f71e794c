/*
 * A mutable record for one shared resource. It holds file metadata and URLs, view and download
 * counters, understanding and feedback tallies, and the class, group and user ids stored as
 * strings. Every field has a default, so an empty instance can be filled field by field, and @Keep
 * keeps the names from being shrunk.
 */
package com.brasavia.pptAssistant.resource.model

import androidx.annotation.Keep
import com.renmenex.mango.model.MultiplexImage

@Keep
class ShareCenterBean{
    var appType = 0
    var classNames = ""
    var convertCount = 0
    var title = ""
    var notunderstand = 0
    var createType = 0
    var fileExt = ""
    var masteryRate = 0
    var derstand = 0
    var previews = 0
    var understand = 0
    var resultUrl = ""
    var fileUrl = ""
    var imgUrls = mutableListOf<MultiplexImage>()
    var id = ""
    var tag = ""
    var downloads = 0
    var groupClassIds = ""
    var gmtCreate = ""
    var shareRecordId = 0
    var lookTime = ""
    var learningRate = 0
    var timeLength = 0
    var classIds = ""
    var whiteboardType = 0
    var bkType = ""
    var know = 0
    var userIds = ""
    var shareId = ""
    var seen = 0
    var isSave = 0
    var remoteUrl = ""
    /**
     * Declared val, so Kotlin code cannot reassign it after construction.
     */
    val shareBatchId = ""
    var tagName = ""
    var imgUrl = ""
    var unknow = 0
    var imgCount = 0
    /**
     * Unlike most counters, this field, convertState and type start non-zero (-1, 1, 1), so an
     * unassigned instance does not read 0.
     */
    var fileDelete = -1
    var shareTime = ""
    var thumbnail = ""
    var fileSize = 0
    var groupIds = ""
    var realname = ""
    var convertState = 1
    var shareDate = ""
    var createTime = ""
    var resourceId = ""
    var shareRealname = ""
    var unseen = 0
    var shareUserId = ""
    var noFeedbackCount = 0
    var shareTeacherNames = ""
    var rowNum = 0
    var sourcePicture = ""
    var download = ""
    var whiteboardId = ""
    var objectId = ""
    var file1 = ""
    var path = ""
    var fileType = 0
    var orginDelete = 0
    var type = 1
}
