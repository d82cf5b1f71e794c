/*
 * Turns a tap in one student chat's bottom dialog into an action. Pinning and hiding run at once.
 * Clearing history, blocking and prohibiting first show a confirm popup and act only when it is
 * confirmed.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.interactive.message.model.MessageStudentModel
import app.popup.showCommonPopupFromFragment

/**
 * Returns a click listener that ignores the item index and matches the tapped text against the
 * given labels. Text that matches no label does nothing, and if two labels are equal the earlier
 * branch wins.
 */
internal fun MessageListFragment.bottomDialogItemClick(
    data: MessageStudentModel,
    position: Int,
    topBtn: String,
    hideRecordBtn: String,
    clearHistoryBtn: String,
    blockStudentBtn: String,
    blockStudentMsg: String,
    prohibitMsgBtn: String,
    prohibitMsg: String
): (Int, CharSequence) -> Unit = { _, text ->
    when (text) {
        topBtn -> setTopChat(data)
        hideRecordBtn -> hideChattingRecords(data, position)
        clearHistoryBtn -> showCommonPopupFromFragment(
            onConfirm = { clearChattingRecords(data, position) },
            content = "清空当前聊天记录\n学生无法查看原聊天记录",
            confirmText = "清空"
        )

        // The block label also serves as the popup's confirm text, and the prohibit branch below
        // does the same.
        blockStudentBtn -> showCommonPopupFromFragment(
            onConfirm = { setStudentBlackList(data, position) },
            content = blockStudentMsg,
            confirmText = blockStudentBtn
        )

        prohibitMsgBtn -> showCommonPopupFromFragment(
            onConfirm = { setStuProhibit(data, position) },
            content = prohibitMsg,
            confirmText = prohibitMsgBtn
        )

    }
    Unit
}
