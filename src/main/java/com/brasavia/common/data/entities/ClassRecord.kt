/*
 * Room row for the classrecord table, keyed by id. Its fields line up with the columns created in
 * migration_7_8 and added in migration_12_13.
 */
package com.brasavia.common.data.entities

import androidx.room.Entity
import androidx.room.Ignore

@Entity(
    tableName = "classrecord",
    primaryKeys = ["id"]
)
class ClassRecord @Ignore constructor(
    var id: String = "",
    var path: String = "",
    var createTime: String = "",
    var totalTime: String = "",
    var title: String = "",
    var author: String = "",
    var type: Int = 0,
    var qid: String = "",
    var resId: String = "",
    var createUserId: String = "",
    var size: Long = 0L,
    var md5: String = "",
    var uploadUserIds: String = "", //上传成功的用户id
    var parentId: String = "",
    var parentPath: String = "",
    var bookBean: String = "",
    var appType: Int = 0
) {
    constructor() : this("")
}
