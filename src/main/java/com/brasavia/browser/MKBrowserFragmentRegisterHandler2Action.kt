/*
 * Opens ScanActivity from the fragment's activity and passes its SCAN_RESULT string extra straight
 * back to the bridge callback.
 */
package com.brasavia.browser

import android.content.Intent
import com.brasavia.common.sacn.ScanActivity
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.utils.LogUtils

internal class MKBrowserFragmentRegisterHandler2Action(
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction
) : () -> Unit {
    override fun invoke() {
        DLauncher.ofFragmentActivity(fragment._mActivity)
            .launchClass(ScanActivity::class.java) { resultCode: Int, data: Intent? ->
                val result = data?.getStringExtra("SCAN_RESULT")
                LogUtils.d("scan onActivityResult resultString = $result")
                function.onCallBack(result)
            }
    }
}
