/*
 * Hosts a bridged web page and maps its JavaScript calls to native actions: "back" and the back
 * icon leave the screen, "hiddenNav" posts a hide-or-show flag to the activity-shared HomeWorkVM,
 * and "pushFrom" opens another browser page without a navigation bar from the payload's JSON url
 * field.
 */
package com.brasavia.pptAssistant.homework.precision

import android.view.View
import androidx.fragment.app.activityViewModels
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.github.lzyzsd.jsbridge.BridgeWebView
import com.drabelia.mkbase.utils.GsonUtil

class AnalysisWebFragment : MKBrowserFragment() {

    private val viewModel by activityViewModels<HomeWorkVM>()

    override fun initView() {
        super.initView()

        val webView: BridgeWebView = bridgeWebView
        findViewById<View>(R.id.iv_back)?.setOnClickListener { _mActivity.onBackPressed() }

        webView.registerHandler("back") { data, function -> _mActivity.onBackPressed() }

        // （0 隐藏导航栏 1 显示导航栏）
        webView.registerHandler("hiddenNav") { data, function->

            if (data.contains("0")) {
                // Any payload containing the character 0 hides the bar, so "10" hides too; every
                // other payload shows it.
                viewModel.hiddenNav.postValue(true)
            } else {
                viewModel.hiddenNav.postValue(false)
            }

        }

        webView.registerHandler("pushFrom") { url, function ->
            val body = GsonUtil.jsonToMap(url)
            MKBrowserActivity.start(_mActivity, body["url"] as String) {
                it.showNav = false
            }
        }
    }

    /**
     * Returning false leaves the back press unhandled by this fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    companion object
}
