/*
 * Fills a PointNormal report with the fragment's student id and operation type "chat", overwriting
 * any earlier values.
 */
package com.brasavia.pptAssistant.interactive.message

import com.drabelia.mkbase.pointreport.model.PointNormal

class MessageChatFragmentSetStuProhibitSave(
    private val fragment: MessageChatFragment,
) : (PointNormal) -> Unit {
    override fun invoke(it: PointNormal) {
        it.stu_id = fragment.getStuId()
        it.operation_type = "chat"
    }

}
