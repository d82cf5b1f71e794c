/*
 * Opens a web view screen flagged isYiqikaoyue, passing its config as JSON in the "config" extra,
 * and finishing always reports RESULT_OK with an empty Intent.
 */
package com.brasavia.browser

import app.res3.LayoutIds as BrowserLayoutRes
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.MKWebViewActivity
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.replaceUserParameter

class MKBrowserYIQIActivity(layoutId: Int = BrowserLayoutRes.activity_browser) :
    MKWebViewActivity(layoutId) {

    override fun createWebFragment(config: MKWebConfig): MKBrowserFragment {
        return MKBrowserFragment.newInstance(config)
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        // Finishes even after the base back handling runs.
        finish()
    }

    companion object Launcher {

        fun start(context: Context?, url: String, block: ((MKWebConfig) -> Unit)?) {
            val mKWebConfig = MKWebConfig()
            block?.invoke(mKWebConfig)
            // A url set inside block wins; the url argument only fills an empty one.
            if (mKWebConfig.url.isEmpty()) {
                mKWebConfig.url = url
            }
            // Runs after the fallback, so substitution covers the url argument too.
            if (mKWebConfig.replaceUserParameter) {
                mKWebConfig.url = mKWebConfig.url.replaceUserParameter()
            }
            mKWebConfig.isYiqikaoyue = true
            Intent(context, MKBrowserYIQIActivity::class.java).apply {
                putExtra("config", GsonUtil.toJson(mKWebConfig))
                // A null context builds the Intent but starts nothing.
                context?.startActivity(this)
            }
        }
    }
}
