/*
 * Shows a web page in the browser fragment and registers JavaScript bridge handlers for going
 * back, sharing a URL through WordShareDialog, and opening a linked page as a new fragment of the
 * same kind. It shares WordVM with its activity and reloads the web view whenever urlLiveData
 * carries a non-empty URL. newInstance packs the page settings as JSON under the "config"
 * argument.
 */
package com.brasavia.pptAssistant.homework.word

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.pptAssistant.resourcelib.share_select.third.WordShareDialog
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkwebview.model.MKWebConfig
import app.res3.ViewIds
import org.json.JSONObject

class WordWebViewFragment : MKBrowserFragment() {
    companion object {
        fun newInstance(showNav: Boolean, title: String, url: String): WordWebViewFragment {
            val webConfig = MKWebConfig()
            webConfig.url = url
            webConfig.showNav = showNav
            // The web page's own title is switched off and the given title is passed instead.
            webConfig.showWebTitle = false
            webConfig.title = title
            val webViewFragment = WordWebViewFragment()
            val bundle = Bundle()
            bundle.putString("config", webConfig.toJson())
            webViewFragment.arguments = bundle
            return webViewFragment
        }
    }

    /**
     * activityViewModels yields the WordVM instance scoped to the activity, which is how URL
     * updates set elsewhere in the activity reach this page.
     */
    private val viewModel: WordVM by activityViewModels()
    override fun initView() {
        super.initView()
        val bridgeWebView = this.bridgeWebView
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener {
            _mActivity.onBackPressed()
        }
        bridgeWebView.registerHandler("back") { _, _ ->
            _mActivity.onBackPressed()
        }
        // Expects a JSON object string; a payload without url is ignored, while malformed JSON
        // makes JSONObject throw.
        bridgeWebView.registerHandler("shareUrl") { data, _ ->
            LogUtils.log("shareUrl", data)
            data?.let { shareUrl ->
                val obj = JSONObject(shareUrl)
                if (obj.has("url")) {
                    val url = obj.getString("url")
                    WordShareDialog(requireContext(), url).show()
                }
            }
        }
        // Opens a new fragment, with no nav bar and an empty title, for the payload's url field;
        // the cast fails if url is missing or is not a string.
        bridgeWebView.registerHandler("pushFrom") { url, _ ->
            val paramsP = GsonUtil.jsonToMap(url)
            _mActivity.start(newInstance(false, "", paramsP["url"] as String))
        }
        // After loading, the value is reset to empty so that observing again does not reload the
        // same URL; the empty check skips that reset value.
        viewModel.getUrlLiveData().observe(this) { url ->
            if (url.isNotEmpty()) {
                LogUtils.log("refreshWebUrl", url)
                bridgeWebView.loadUrl(url)
                viewModel .getUrlLiveData().postValue("")
            }
        }
    }

    /**
     * Returning false reports the back press as not consumed by this fragment.
     */
    override fun onBackPressedSupport(): Boolean {
        return false
    }
}
