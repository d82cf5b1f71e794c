/*
 * Carries one teacher message record, holding its content, its timing, the sender's role, whether
 * it has been read, and teacher identity, with a display name that falls back to another field.
 */
package com.brasavia.lib_schoolmessage.chat.model

import android.text.TextUtils

class InteractiveTeacherModel {
    var content: String? = null
    var timeStamp: Long = 0

    /**
     * id
     */
    var id: Long = 0
    var bankId: String? = null
    var bankName: String? = null
    var sendRole //角色
            = 0
    var type = 0

    //语音长度
    var timeLength = 0
    var createTime: String? = null
    var avatar: String? = null
    var isBlacklist = 0
    var isProhibit = 0
    var teaId: String? = null
    var teaName: String? = null
    private var teaRealName: String? = null
    /**
     * Returns teaRealName unless it is null or empty, and otherwise returns teaName.
     */
    fun getTeaRealName(): String? {
        return if (TextUtils.isEmpty(teaRealName)) teaName else teaRealName
    }

    fun setTeaRealName(teaRealName: String?) {
        this.teaRealName = teaRealName
    }

    var isRead = 0 //判断是否已读
}
