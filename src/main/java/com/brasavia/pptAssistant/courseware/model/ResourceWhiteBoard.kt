/*
 * Holds a whiteboard record built from lowercase, snake_case fields and converts it to a
 * ResourceFile. Private camelCase properties fill themselves from the matching lowercase field
 * when empty. toResourceFile reads those getters, so the file gets the filled-in values.
 */
package com.brasavia.pptAssistant.courseware.model

class ResourceWhiteBoard(
    var id: String = "0",
    var userid: String = "",
    var classid: String = "",
    var whiteboardid: String = "",
    var title: String = "",
    var thumbnail: String = "",
    var download: String = "",
    var source_type: Int = 0,
    var realname: String = "其他",
    var update_time: String = "",
    var whiteboardType: Int = 0,
    var previews: Int = 0,
    var downloads: Int = 0,
    var class_name: String = "",
    var year: String = "",
    var system_code: String = "",
    var grade_name: String = "",
    var source_name: String = "",
    var update_time_stamp: Long = 0
) {

    private var createTime: String = ""
        get() {
            // An empty value copies update_time into the field. Once update_time is non-empty,
            // later reads keep that copy even if update_time changes.
            if (field.isEmpty()) {
                field = update_time
            }
            return field
        }

    private var sourcePicture: String = ""
        get() {
            if (field.isNotEmpty()) {
                // Strips any query string, so "a.png?x=1" becomes "a.png". A value with no '?' is
                // unchanged.
                field = field.split("?")[0]
            }
            return field
        }

    private var whiteboardId: String = ""
        get() {
            // Empty-field fallback to the lowercase constructor id. classId and userId below work
            // the same way.
            field = if (field.isEmpty()) {
                whiteboardid
            } else {
                field
            }
            return field
        }

    var classId: String = ""
        get() {
            field = if (field.isEmpty()) {
                classid
            } else {
                field
            }
            return field
        }
        private set

    var userId: String = ""
        get() {
            field = if (field.isEmpty()) {
                userid
            } else {
                field
            }
            return field
        }
        private set

    fun toResourceFile(): ResourceFile {
        // The unnamed arguments must match ResourceFile's parameter order. Only the two named
        // whiteboard arguments may be moved.
        val resourceFile = ResourceFile(
            false, sourcePicture, 1, title, 0, 1, id, "", createTime, 0, "",
            0L, "", userId, thumbnail, 0, "", downloads, previews, "", realname, "",
            whiteboardId = whiteboardId, whiteboardType = whiteboardType
        )

        // showTime prefers update_time and falls back to the file's createTime only when
        // update_time is empty.
        resourceFile.showTime = if (update_time.isEmpty()) {
            resourceFile.createTime
        } else {
            update_time
        }

        return resourceFile
    }
}
