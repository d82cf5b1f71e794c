/*
 * Saved quick-comment row with item type 0; type 1 marks it public, and the default 2 does not.
 */
package com.brasavia.pptAssistant.homework.check.correction.comment

import com.chad.library.adapter.base.entity.MultiItemEntity

class FastComment(var comments: String = "", var id: Int? = null, var type: Int = 2) :
    MultiItemEntity {
    override fun getItemType(): Int = 0
    val isPublic: Boolean get() = type == 1
}
