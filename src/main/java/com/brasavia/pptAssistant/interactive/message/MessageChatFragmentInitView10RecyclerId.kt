/*
 * Supplies the view id of mRecyclerView from ViewIds on each call.
 */
package com.brasavia.pptAssistant.interactive.message

import app.res3.ViewIds

object MessageChatFragmentInitView10RecyclerId : () -> Int {
    override fun invoke(): Int = ViewIds.mRecyclerView

}
