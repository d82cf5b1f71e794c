/*
 * Runs the action picked from a message's option popup: copy its content, fetch the class list to
 * forward it, enter multi-select with this message chosen, or delete it. Copy, forward and
 * multi-select each also record a point event tagged with the student id and the chat operation
 * type, while delete records none.
 */
package com.brasavia.pptAssistant.interactive.message

import com.brasavia.pptAssistant.interactive.message.model.MessageItemModel
import com.brasavia.pptAssistant.interactive.message.popup.MessageOptionPopup
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ClipboardUtils

class MessageChatFragmentOptionPopupAction(
    private val fragment: MessageChatFragment,
) : (MessageOptionPopup.Option, MessageItemModel) -> Unit {
    override fun invoke(option: MessageOptionPopup.Option, model: MessageItemModel) {
        when (option) {
            MessageOptionPopup.Option.COPY -> {
                ClipboardUtils.copyToClipboard(model.content, "已复制到剪切板")
                PointNormal.save("0096") {
                    stu_id = fragment.getStuId()
                    operation_type = "chat"
                }
            }

            MessageOptionPopup.Option.FORWARD -> {
                fragment.getClassList(model.id.toString())
                PointNormal.save("0097") {
                    stu_id = fragment.getStuId()
                    operation_type = "chat"
                }
            }

            MessageOptionPopup.Option.MULTI -> {
                // The tapped message starts out selected, so the send button's count begins at 1
                // rather than 0.
                model.select = true
                fragment.mAdapter.setSelectMode(true)
                fragment.setInputState("state_multiChoice")
                fragment.requireBinding().tvForwardSend.text = String.format("发送给学生（已选%s条）", 1)
                PointNormal.save("0098") {
                    stu_id = fragment.getStuId()
                    operation_type = "chat"
                }
            }

            MessageOptionPopup.Option.DELETE -> {
                // position of the message in the adapter, -1 if absent
                fragment.removeMessage(model.id.toString(),listOf(fragment.mAdapter.data.indexOfFirst{
                    // Compares ids, so the first adapter entry sharing this model's id gives the
                    // index.
                    it.id == model.id
                }))
            }
        }
    }

}
