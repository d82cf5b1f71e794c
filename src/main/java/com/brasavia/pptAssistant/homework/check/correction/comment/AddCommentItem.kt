/*
 * Row marker with item type 1, which the adapter binds to its add-comment layout.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

class AddCommentItem : MultiItemEntity {
    override fun getItemType(): Int = 1
}
