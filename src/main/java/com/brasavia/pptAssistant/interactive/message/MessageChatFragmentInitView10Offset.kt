/*
 * Subtracts the fragment's mScrollOffset from a value, e.g. 300 with offset 120 gives 180.
 */
package com.brasavia.pptAssistant.interactive.message

class MessageChatFragmentInitView10Offset(
    private val fragment: MessageChatFragment,
) : (Int) -> Int {
    override fun invoke(it: Int): Int = (it - fragment.mScrollOffset)

}
