/*
 * Sets msg to 未授权 in the shared map and replies through fragment.replyJson. The Int argument is
 * ignored.
 */
package com.brasavia.browser

import com.github.lzyzsd.jsbridge.CallBackFunction

internal class MKBrowserFragmentRegisterHandler16Reply(
    private val map: MutableMap<String, String>,
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction,
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        // 未授权
        map["msg"] = "未授权"
        fragment.replyJson(map, function)
    }
}
