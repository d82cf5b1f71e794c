/*
 * Room entity for a micro lesson, keyed by id. targetType holds TARGET_ALL or TARGET_STU, and
 * isLocal treats any id that contains KEY_LOCAL as local.
 */
package com.brasavia.common.data.entities

import androidx.room.Entity
import androidx.room.Ignore

@Entity(tableName = "microlesson", primaryKeys = ["id"])
data class MicroLesson @Ignore constructor(
        var id: String = "",
        var url: String = "",
        var createTime: String = "",
        var title: String = "",
        var duration: Int = 0,
        var fileSize: Long = 0,
        var stuId: String = "",
        var stuName: String = "",
        var quesId: String = "",
        var targetType: Int = TARGET_ALL,
        var path: String = ""
) {
    constructor() : this("")

    /**
     * The match is a plain substring test, so both "local_1" and "xlocal" count as local.
     */
    val isLocal: Boolean get() = id.contains(KEY_LOCAL)

    companion object {
        const val TARGET_ALL = 1
        const val TARGET_STU = 2
        const val KEY_LOCAL = "local"
    }
}
