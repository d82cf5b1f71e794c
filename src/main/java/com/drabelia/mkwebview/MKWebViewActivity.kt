/*
 * Hosts a web page in a single fragment, choosing an X5-based or a standard fragment from a config
 * that travels as JSON in the intent extra "config". launch() builds that config, optionally
 * through the caller's block, fills in the url when the block left it empty, optionally replaces
 * user parameters, serializes it and starts the activity. initView2 parses it back, finishes at
 * once when the extra is missing, picks the fragment and sets the screen orientation. Subclasses
 * can override the two factory methods to supply their own fragments. Every way of closing reports
 * RESULT_OK.
 */
package com.drabelia.mkwebview

import app.res3.ViewIds as WebViewIds
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.drabelia.mkbase.utils.WindowUtils
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.OrientationViewModel
import com.drabelia.mkwebview.model.replaceUserParameter
import com.drabelia.mkwebview.x5webview.MKX5WebViewFragment

open class MKWebViewActivity(layoutId: Int = LayoutIds.activity_browser): BaseActivity(layoutId) {

    /**
     * When the intent is null or parsing yields null, this default config stays in use.
     */
    private var config = MKWebConfig()

    private val orientationViewModel by lazy {
        ViewModelProvider(this).get(OrientationViewModel::class.java)
    }

    open fun createX5Fragment(config: MKWebConfig): MKX5WebViewFragment = MKX5WebViewFragment.newInstance(config)

    override fun finish() {
        // Back presses and normal exits alike return RESULT_OK with an empty Intent, so a caller
        // waiting for a result cannot tell how the page was closed.
        setResult(Activity.RESULT_OK, Intent())
        super.finish()
    }

    override fun onBackPressedSupport() {
        super.onBackPressedSupport()
        // finish runs after the base back handling, so the activity closes even when the base call
        // only handled a fragment.
        finish()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only replaces the stored intent so that later getIntent calls see the new one; nothing
        // here reloads the page from it.
        setIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun initView2() {
        WindowUtils.setup(this)
        val fragment: BaseFragment

        if (intent != null) {
            // Without the extra there is nothing to load, so the activity closes before any
            // fragment is created.
            if (intent.getStringExtra("config") == null) {
                finish()
                return
            }

            GsonUtil.fromJson(intent.getStringExtra("config"), MKWebConfig::class.java)?.let { pageConfig ->
                config = pageConfig
            }
        }

        if (config.openTencentX5) {
            fragment = createX5Fragment(config)
        } else {
            fragment = createWebFragment(config)
        }

        // The view model's flag overrides the config: clearing both fixed orientations leaves
        // sensor rotation as the only choice below.
        if (orientationViewModel.supportRotation) {
            config.supportRotation = true
            config.portrait = false
            config.landscape = false
        }
        // Precedence runs landscape, then portrait, then supportRotation, then device type. A
        // config with both landscape and portrait set opens in landscape; a config with none of
        // the three opens in landscape on a tablet and in portrait on a phone.
        requestedOrientation = if (config.landscape) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else if (config.portrait) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else if (config.supportRotation) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            if (ScreenSizeUtils.isTablet()) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }
        // Skips adding when a fragment of the same class already exists, for example one restored
        // after the activity was recreated, so the page is not stacked twice.
        if (findFragment(fragment.javaClass) == null) {
            loadRootFragment(WebViewIds.fragment_content, fragment)
        }
    }

    protected fun getConfig(): MKWebConfig {
        return config
    }

    open fun createWebFragment(config: MKWebConfig): MKWebViewFragment = MKWebViewFragment.newInstance(config)

    companion object {
        /** Handed the page's web view once, when the next page creates it. */
        internal var callBack: MKWebViewCallBack? = null

        @JvmStatic
        fun start(context: Context?, url: String, callBack: MKWebViewCallBack?) {
            // Overwrites any earlier callback and is set before launch, so it is already in place
            // when the page starts.
            this.callBack = callBack
            launch(context, url)
        }

        @JvmStatic
        fun launch(context: Context?, url: String = "", block: ((MKWebConfig) -> Unit)? = null) {
            val webConfig = MKWebConfig()
            block?.invoke(webConfig)
            // The url argument is used only when the block left the config's url empty;
            // launch(ctx, "a") { it.url = "b" } opens "b".
            if (webConfig.url.isEmpty()) {
                webConfig.url = url
            }
            if (webConfig.replaceUserParameter) {
                webConfig.url = webConfig.url.replaceUserParameter()
            }
            val intent = Intent(context, MKWebViewActivity::class.java)
            intent.putExtra("config", GsonUtil.toJson(webConfig))
            // With a null context the intent is built but no activity starts.
            context?.startActivity(intent)
        }
    }
}
