/*
 * Header row holding a title string, reported to the adapter as multi-item type 5.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class CMemberTitle(var title: String) : MultiItemEntity {
    override fun getItemType(): Int {
        return 5
    }
}
