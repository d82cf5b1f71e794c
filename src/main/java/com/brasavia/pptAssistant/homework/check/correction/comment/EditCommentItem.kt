/*
 * Row holding the comment being typed; item type 2 selects the edit layout.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

class EditCommentItem(var content: String = "") : MultiItemEntity {
    override fun getItemType(): Int = 2
}
