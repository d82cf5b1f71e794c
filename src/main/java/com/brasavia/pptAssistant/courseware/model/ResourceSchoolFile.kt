/*
 * Plain holder for a school resource entry, with snake_case field names, mapped into ResourceFile
 * by toResourceFile.
 */
package com.brasavia.pptAssistant.courseware.model

/**
 * parent_id defaults to "" here, whereas ResourceFile's parentId defaults to "0".
 */
class ResourceSchoolFile(
    var addBtn: Boolean = false,
    var file_url: String = "",
    var img_count: Int = 0,
    var title: String = "",
    var subjectId: Int = 0,
    var convert_state: Int = 0,
    var id: String = "0",
    var result_url: String = "",
    var create_time: String = "",
    var file_size: Long = 0,
    var file_ext: String = "",
    var user_id: String = "",
    var img_url: String = "",
    var app_type: Int = 0,
    var parent_id: String = "",
    var downloads: Int = 0,
    var previews: Int = 0,
    var user_realname: String = "其他",
    var fileMd5: String = ""
)
