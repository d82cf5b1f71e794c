/*
 * Logs each speech status code and message it receives at info level, and does nothing else.
 */
package com.brasavia.browser

import com.drabelia.mkbase.utils.LogUtils

internal object MKBrowserFragmentRegisterHandler17Status : (Int, String) -> Unit {

    override fun invoke(status: Int, msg: String) {
        LogUtils.i("MKBrowserFragment", "ttsSpeech status:$status,msg:$msg")
    }
}
