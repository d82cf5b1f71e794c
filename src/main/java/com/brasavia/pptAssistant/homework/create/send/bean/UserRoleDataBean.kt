/*
 * Plain user-role record: numeric fields default to 0 and string fields to an empty string, so no
 * field is ever null.
 */
package com.brasavia.pptAssistant.homework.create.send.bean

class UserRoleDataBean {
    var phase = 0
    var role_type = 0
    var user_type = 0
    var year = 0
    var subject_id: String = ""
    var school_id: String = ""
    var user_id: String = ""
    var creat_time: String = ""
    var subject_name: String = ""
    var school_name: String = ""
    var system_code: String = ""
    var id: String = ""
}
