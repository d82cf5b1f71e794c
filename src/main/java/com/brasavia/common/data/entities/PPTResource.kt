/*
 * Room entity for a PPT resource, keyed by its path. Every column has a default so that Room can
 * build it.
 */
package com.brasavia.common.data.entities

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "pptresource", primaryKeys = ["path"])
class PPTResource @Ignore constructor(
    var path: String = "",
    var title: String = "",
    var size: Long = 0,
    var createTime: Long = 0,
    var md5: String = "",
    var qid: String = "",
    var hasDelete: Boolean = false,
    var uploadUserIds: String = "",
    var parentId:String = "",
    var parentPath:String = "",
    var bookBean:String = "",
    var appType:Int = 0
) {
    constructor() : this("")
}
