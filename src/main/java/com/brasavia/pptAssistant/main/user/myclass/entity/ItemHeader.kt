/*
 * Header row for a multi-type list, always item type 1.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class ItemHeader(var isTeacherTitle: Boolean, var size: Int) : MultiItemEntity {
    override fun getItemType(): Int = 1
}
