/*
 * Opens the scan activity and passes its result to the bridge callback with a sourcechannel query
 * parameter appended.
 */
package com.brasavia.browser

import com.brasavia.common.sacn.ScanActivity
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.utils.LogUtils

/**
 *
 * @desc: 二维码扫描
 *
 */
class ScanResultAction(
    private val fragment: MKBrowserFragment,
    private val function: CallBackFunction
) : () -> Unit {

    override fun invoke() {
        DLauncher.ofFragmentActivity(fragment._mActivity)
            .launchClass(ScanActivity::class.java) { _, data ->
                var resultString: String? = null
                if (null != data) {
                    val result = data.getStringExtra("SCAN_RESULT")
                    if (result != null) {
                        // The separator depends on whether a query already exists. "a.com/p"
                        // becomes "a.com/p?sourcechannel=studentmachine", and "a.com/p?x=1"
                        // becomes "a.com/p?x=1&sourcechannel=studentmachine".
                        resultString = if (result.contains("?")) {
                            "$result&sourcechannel=studentmachine"
                        } else {
                            "$result?sourcechannel=studentmachine"
                        }
                    }
                }
                LogUtils.debug("onActivityResult resultString = $resultString")
                // Called even when there is no intent or no SCAN_RESULT extra, in which case the
                // page receives null.
                function.onCallBack(resultString)
            }
    }

}
