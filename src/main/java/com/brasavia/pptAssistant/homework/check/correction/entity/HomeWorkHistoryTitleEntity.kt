/*
 * Holds a title string as a multi-type list item whose view type is always 0.
 */
package com.brasavia.pptAssistant.homework.check.correction.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeWorkHistoryTitleEntity(
    var title: String
) : MultiItemEntity {
    override fun getItemType(): Int = 0
}
