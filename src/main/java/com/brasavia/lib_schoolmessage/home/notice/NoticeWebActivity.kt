/*
 * Web screen for notice links that always reports RESULT_OK to its caller. Its Launcher builds an
 * MKWebConfig, lets the caller adjust it, serializes it to JSON as the "config" extra and starts
 * the activity. On setup, the activity hosts a single NoticeWebFragment built from that config.
 */
package com.brasavia.lib_schoolmessage.home.notice

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.MKWebViewActivity
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.replaceUserParameter

class NoticeWebActivity (layoutId : Int = app.res3.LayoutIds.activity_browser) : MKWebViewActivity(layoutId){

    override fun finish() {
        // Every close path, including back, returns RESULT_OK with an empty Intent.
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        finish()
    }

    companion object Launcher{
        /**
         * The url argument is used only when configure leaves config.url empty. When the config
         * asks for it, user parameters are substituted, and a null context starts nothing.
         */
        fun start(context: Context?, url: String, configure: ((MKWebConfig) -> Unit)?) {
            val config = MKWebConfig()
            configure?.invoke(config)
            if (config.url.isEmpty()) {
                config.url = url
            }
            if (config.replaceUserParameter) {
                config.url = config.url.replaceUserParameter()
            }
            val intent = Intent(context, NoticeWebActivity::class.java)
            intent.putExtra("config", GsonUtil.toJson(config))
            context?.startActivity(intent)
        }
    }

    override fun initView2() {
        super.initView2()
        // The check keeps a recreated activity from adding a second NoticeWebFragment.
        if (findFragment(NoticeWebFragment::class.java) == null) {
            loadRootFragment(com.brasavia.browser.BrowserIdRes.fragment_content, NoticeWebFragment.newInstance(getConfig()))
        }
    }

    override fun isImmersive(): Boolean {
        return false
    }
}
