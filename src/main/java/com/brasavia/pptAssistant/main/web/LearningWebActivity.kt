/*
 * Opens a browser screen for a URL and lets the browser base class build its page from this
 * package's fragments. start packs the URL and display flags into an MKWebConfig and sends it as
 * JSON under the "config" extra. The two factory overrides hand that config to the platform
 * WebView fragment or to the Tencent X5 fragment.
 */
package com.brasavia.pptAssistant.main.web

import android.app.Activity
import android.content.Intent
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.browser.MKX5BrowserFragment
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.model.MKWebConfig

class LearningWebActivity : MKBrowserActivity() {
    companion object {
        fun start(
            activity: Activity,
            url: String?,
            landscape: Boolean,
            supportLongClick: Boolean,
            openTencentX5: Boolean
        ) {
            val intent = Intent(activity, LearningWebActivity::class.java)
            // A null url becomes an empty string, so the config always carries a non-null address.
            val config = MKWebConfig(false, "", url ?: "")
            config.landscape = landscape
            config.supportLongClick = supportLongClick
            config.openTencentX5 = openTencentX5
            intent.putExtra("config", GsonUtil.toJson(config))
            activity.startActivity(intent)
        }
    }

    override fun createBrowserFragment(config: MKWebConfig): MKBrowserFragment {
        return LearningWebFragment.newInstance(config)
    }

    override fun createX5BrowserFragment(config: MKWebConfig): MKX5BrowserFragment {
        return LearningWebX5Fragment.newInstance(config)
    }

}
