/*
 * Holds one index letter, which defaults to "#", and always reports item type 4 to multi-type
 * adapters.
 */
package com.drabelia.tchlogin.register.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class CLetterEntity(var letter: String = "#") : MultiItemEntity {

    override fun getItemType() = 4
}
