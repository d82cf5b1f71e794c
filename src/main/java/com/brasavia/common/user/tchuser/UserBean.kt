/*
 * Mutable holder for one user's profile, school, subject and card data, with no logic of its own.
 * Non-null strings start empty, numeric codes start at 0, and the other fields stay null until
 * assigned.
 */
package com.brasavia.common.user.tchuser

import androidx.annotation.Keep

@Keep
class UserBean {
    var id: String? = null
    var user_name: String = ""
    var user_type: Int = 0
    var avatar: String = ""
    var realname: String = ""

    /**
     * 学号|考生号
     */
    var exam_no: String = ""

    /**
     * 学号
     */
    var stuNo: String = ""
    var token: String? = null
    var mobile: String? = null
    var email: String? = null
    var unionid: String? = null

    // "票券类型 (第一个字符：0教师卡,1学生卡,2管理员卡,3赠送卡;第二个字符：是否可续期,0可续期,1不可续期)"
    var card_id: String? = null
    var expire_datetime: String? = null // 到期时间 格式：yyyy-MM-dd HH:mm:ss

    // "到期时间（time：具体时间，unlimit：无期限）"
    var expire_type: String? = null
    var huohua_id: String? = null
    var phase: String? = null
    var school_name: String? = null
    var origin: Int = 0
    var school_type: Int = 0
    var admin_type: Int = 0
    var gmt_create: String? = null
    var pinyin_first: String? = null
    var schoolid: String? = null
    var state: Int = 0
    var center_id: String? = null
    var subjectid: String? = null
    var sub_list: String? = null
    var sub_name_list: String? = null
    var sex: String? = null
    var isdelete: Int = 0
}
