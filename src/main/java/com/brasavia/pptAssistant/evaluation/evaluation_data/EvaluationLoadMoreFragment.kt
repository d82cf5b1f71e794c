/*
 * Opens a URL in the browser base fragment. It registers a "back" bridge handler so the web page
 * can trigger the host activity's back press.
 */
package com.brasavia.pptAssistant.evaluation.evaluation_data

import android.os.Bundle
import com.brasavia.browser.MKBrowserFragment
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkwebview.model.MKWebConfig

class EvaluationLoadMoreFragment : MKBrowserFragment() {
    override fun initView() {
        super.initView()
        bridgeWebView.registerHandler("back") { _, _ ->
            _mActivity.onBackPressed()
        }
    }

    /**
     * Returning false means this fragment does not consume the back press itself.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }

    companion object {
        fun newInstance(url: String): EvaluationLoadMoreFragment {
            val mFragment = EvaluationLoadMoreFragment()
            val bundle = Bundle()
            // The URL is passed as an MKWebConfig serialized to JSON under the "config" argument
            // key.
            bundle.putString("config", MKWebConfig(false, url = url).toJson())
            mFragment.arguments = bundle
            return mFragment
        }
    }

}
