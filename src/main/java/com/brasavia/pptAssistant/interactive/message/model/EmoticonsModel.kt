/*
 * Emoticon payload whose JSON becomes the content of type-6 messages.
 */
package com.brasavia.pptAssistant.interactive.message.model

class EmoticonsModel(
  /**
   *表情链接
   */
  val path: String,
  /**
   *标题
   */
  val title: String,
)
