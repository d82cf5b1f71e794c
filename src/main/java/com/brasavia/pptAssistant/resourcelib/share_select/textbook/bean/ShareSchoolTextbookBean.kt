/*
 * Holds one textbook entry's code, name and id, plus a selection flag, child count and phase.
 */
package com.brasavia.pptAssistant.resourcelib.share_select.textbook.bean

import com.google.gson.annotations.Expose

class ShareSchoolTextbookBean(
    val code: String,
    val name: String,
    val id: String,
) {
    @Expose(serialize = false, deserialize = false)
    var isSelected = false

    var children = 0

    var phase = 0
}
