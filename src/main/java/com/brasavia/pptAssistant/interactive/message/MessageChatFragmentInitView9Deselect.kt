/*
 * Clears the selected state of imgSwitchIcon in the fragment's binding when invoked.
 */
package com.brasavia.pptAssistant.interactive.message

class MessageChatFragmentInitView9Deselect(
    private val fragment: MessageChatFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireBinding().imgSwitchIcon.isSelected = false
    }

}
