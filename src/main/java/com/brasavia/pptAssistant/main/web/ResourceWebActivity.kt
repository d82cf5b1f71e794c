/*
 * Opens a browser screen for a URL and passes a page type on to its fragment. launch stores the
 * page type in the companion, not in the intent. createBrowserFragment later reads that shared
 * value, so it holds whatever the most recent launch set.
 */
package com.brasavia.pptAssistant.main.web

import android.content.Context
import android.content.Intent
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.browser.MKBrowserFragment
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.model.MKWebConfig

class ResourceWebActivity : MKBrowserActivity() {
    companion object {
        private var pageType = 0

        fun setPageType(pageType: Int) {
            this.pageType = pageType
        }

        fun launch(context: Context, url: String?, pageType: Int?, landscape: Boolean) {
            val intent = Intent(context, ResourceWebActivity::class.java)
            val config = MKWebConfig(false, "", url ?: "")
            config.landscape = landscape
            // A null pageType is stored as 0.
            setPageType(pageType ?: 0)
            intent.putExtra("config", GsonUtil.toJson(config))
            context.startActivity(intent)
        }
    }

    override fun createBrowserFragment(config: MKWebConfig): MKBrowserFragment {
        return ResourceWebFragment.newInstance(config, pageType)
    }

}
