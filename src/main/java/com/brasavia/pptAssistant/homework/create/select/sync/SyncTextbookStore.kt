/*
 * Stores and reads the selected textbook id through SpUtils under a key prefixed with the current
 * user id, so each user keeps a separate choice.
 */
package com.brasavia.pptAssistant.homework.create.select.sync

import com.drabelia.mkbase.utils.SpUtils
import session2.UserInfo

/**
 * 按用户保存当前选中的教材 id
 */
object SyncTextbookStore {

    fun getSelectedTextbookId(): String? {
        return SpUtils.getInstance().getString(UserInfo.getUserId() + "_SELECTED_TEXT_BOOK")
    }

    fun setSelectedTextbookId(id: String?) {
        SpUtils.getInstance().put(UserInfo.getUserId() + "_SELECTED_TEXT_BOOK", id)
    }
}
