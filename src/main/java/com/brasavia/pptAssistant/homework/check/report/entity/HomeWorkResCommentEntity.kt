/*
 * Holds one resource in a homework report, tells image and audio type codes apart, and parses the
 * comment JSON into a bean on first request, then caches it.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

import com.brasavia.pptAssistant.homework.entity.HomeWorkCommentBean
import com.drabelia.mkbase.utils.GsonUtil

class HomeWorkResCommentEntity(
  var resType: Int,
  var title: String,
  var url: String,
  var comment: String = "",
  var duration: Int = 0
) {

  val isImage: Boolean
    get() {
      return resType == 2 || resType == 8
    }

  val isAudio: Boolean
    get() {
      return resType == 3 || resType == 9
    }
  var rotation = 0f

  private var commentBeanValue: HomeWorkCommentBean? = null

  // Parsed lazily from the comment JSON; falls back to an empty bean
  fun getCommentBean(): HomeWorkCommentBean {
    if (commentBeanValue == null) {
      // If parsing gives null, an empty bean is stored instead, so the non-null assertion below
      // holds.
      commentBeanValue = GsonUtil.fromJson(comment, HomeWorkCommentBean::class.java) ?: HomeWorkCommentBean()
    }
    return commentBeanValue!!
  }

  fun setCommentBean(commentBean: HomeWorkCommentBean?) {
    // Replaces the cached bean; passing null makes the next getCommentBean parse comment again.
    commentBeanValue = commentBean
  }
}
