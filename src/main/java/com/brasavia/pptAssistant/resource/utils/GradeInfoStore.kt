/*
 * Saves a grade-info string in the "GRADE_INFO" preferences, keyed by the current user's id.
 */
package com.brasavia.pptAssistant.resource.utils

import com.drabelia.mkbase.utils.SpUtils

import session2.UserInfo

// 年级信息保存到sp
object GradeInfoStore {
    fun saveInfo(info: String) {
        SpUtils.getInstance("GRADE_INFO").put(UserInfo.getUserId(), info)
    }
}
