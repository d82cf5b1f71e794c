package com.brasavia.pptAssistant.interactive.message.model

import com.drabelia.mkbase.ext.toJson

/**
 * 表情数据对象
 * @param title 表情标题
 * @param sort 排序字段
 * @param id 表情id
 * @param emoticonStatic 表情静态
 * @param emoticonDynamic 表情动态
 */
class EmoticonsBean {
  var title: String = ""
  var sort: Int = 0
  var id: String = ""
  var rowNum: Int = 0
  var emoticonStatic = ""
  var emoticonDynamic = ""

  /**
   * The dynamic image goes out as path, and type 6 messages parse this JSON back as
   * EmoticonsModel.
   */
  fun toSendString(): String {
    return EmoticonsModel(path = this.emoticonDynamic, title = this.title).toJson()
  }
}
