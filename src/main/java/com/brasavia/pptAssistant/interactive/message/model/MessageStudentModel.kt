/*
 * Holds one student's conversation summary for the student list, with a pinyin initial used for
 * grouping.
 */
package com.brasavia.pptAssistant.interactive.message.model

import com.brasavia.pptAssistant.utils.PinyinInitialUtil

class MessageStudentModel {
  var id: Long = 0
  var rowNum: Int = 0
  var type: Int = 0
  var stuId: String = ""
  var stuName: String = ""
  var content: String = ""
  var avatar: String = ""
  var sendTime: String = ""
  var classId: String = ""
  var classIds: String = "" // 多个班级的id
  var className: String = ""
  var top: Int = 0
  var isRead: Int = 0 // 是否已阅读
  var isProhibit: Int = 0 // 是否已禁言
  var isBlacklist: Int = 0 // 是否在黑名单
  var sendRole: Int = 0
  var isDelete: Int = 0

  /**
   * Computed once on first read, so later changes to stuName are not reflected.
   */
  val pinyin: String by lazy {
    PinyinInitialUtil.toPinyinInitial(stuName).toString()
  }

  val formatTime: String
    get() {
      // Keeps the first 10 characters; a sendTime of 10 characters or fewer gives an empty string.
      return if (sendTime.length > 10) sendTime.substring(0, 10) else ""
    }
}
