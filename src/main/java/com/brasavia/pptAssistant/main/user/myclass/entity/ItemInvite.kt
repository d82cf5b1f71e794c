/*
 * Invite row for a multi-type list, always item type 2.
 */
package com.brasavia.pptAssistant.main.user.myclass.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 描述:邀请入会实体类
 */
class ItemInvite : MultiItemEntity {
    override fun getItemType(): Int = 2
}
