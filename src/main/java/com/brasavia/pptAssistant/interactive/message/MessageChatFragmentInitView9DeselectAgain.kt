/*
 * Resets imgSwitchIcon's selected flag to false through the fragment's binding.
 */
package com.brasavia.pptAssistant.interactive.message

class MessageChatFragmentInitView9DeselectAgain(
    private val fragment: MessageChatFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireBinding().imgSwitchIcon.isSelected = false
    }

}
