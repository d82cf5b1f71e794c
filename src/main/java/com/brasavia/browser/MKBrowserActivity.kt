package com.brasavia.browser

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkwebview.MKWebViewActivity
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.replaceUserParameter
import com.drabelia.mkwebview.x5webview.MKX5WebViewFragment
import com.drabelia.mkwebview.MKWebViewFragment

/**
 * The in-app browser: hosts an [MKBrowserFragment], or an [MKX5BrowserFragment] when the config
 * asks for the X5 core. Subclasses give their own fragments.
 */
open class MKBrowserActivity : MKWebViewActivity() {

    override fun createWebFragment(config: MKWebConfig): MKWebViewFragment = createBrowserFragment(config)

    override fun createX5Fragment(config: MKWebConfig): MKX5WebViewFragment = createX5BrowserFragment(config)

    open fun createBrowserFragment(config: MKWebConfig): MKBrowserFragment = MKBrowserFragment.newInstance(config)

    open fun createX5BrowserFragment(config: MKWebConfig): MKX5BrowserFragment = MKX5BrowserFragment.newInstance(config)

    companion object {

        /**
         * Opens [url] (or the url the block sets) with the config the block fills. With a
         * [callback] the page is opened for a result, and the callback gets whether it closed
         * with RESULT_OK and the "result" strings it sent back.
         */
        @JvmStatic
        @JvmOverloads
        fun start(
            context: Context?,
            url: String,
            callback: ((Boolean, List<String?>?) -> Unit)? = null,
            block: ((MKWebConfig) -> Unit)? = null
        ) {
            val config = MKWebConfig()
            block?.invoke(config)
            if (config.url.isEmpty()) {
                config.url = url
            }
            if (config.replaceUserParameter) {
                config.url = config.url.replaceUserParameter()
            }
            if (context == null) return
            val intent = Intent(context, MKBrowserActivity::class.java)
            intent.putExtra("config", GsonUtil.toJson(config))
            if (callback != null && context is ComponentActivity) {
                val key = "MKBrowserActivity" + System.nanoTime()
                var launcher: androidx.activity.result.ActivityResultLauncher<Intent>? = null
                launcher = context.activityResultRegistry.register(key, ActivityResultContracts.StartActivityForResult()) {
                    launcher?.unregister()
                    callback(it.resultCode == Activity.RESULT_OK, it.data?.getStringArrayListExtra("result"))
                }
                launcher.launch(intent)
            } else {
                context?.startActivity(intent)
            }
        }
    }
}
