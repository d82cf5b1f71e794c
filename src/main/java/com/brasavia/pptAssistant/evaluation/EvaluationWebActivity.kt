/*
 * Opens an evaluation web page in a browser activity that uses EvaluationWebViewFragment as its
 * browser fragment.
 */
package com.brasavia.pptAssistant.evaluation

import android.content.Context
import android.content.Intent
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.browser.MKBrowserFragment
import com.brasavia.pptAssistant.evaluation.evaluation_data.EvaluationWebViewFragment
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.model.MKWebConfig

class EvaluationWebActivity : MKBrowserActivity() {


    companion object EvaluationWebActivityLauncher {
        fun start(context: Context, url: String?) {
            Intent(context, EvaluationWebActivity::class.java).run {
                // The config goes in the intent as JSON under the "config" key, with no navigation
                // bar and an empty title. A null url becomes an empty string.
                putExtra("config", GsonUtil.toJson(MKWebConfig(false, "", url ?: "")))
                context.startActivity(this)
            }
        }
    }

    /**
     * Passes the config's showNav, title and url on to EvaluationWebViewFragment.
     */
    override fun createBrowserFragment(config: MKWebConfig): MKBrowserFragment {
        return EvaluationWebViewFragment.newInstance(
            config.showNav,
            config.title,
            config.url
        )
    }
}
