/*
 * Hosts a configurable web page inside a fragment, wrapping a bridge-capable WebView with AgentWeb
 * and exposing native features to page scripts. The configuration arrives as JSON in the arguments
 * and is decoded in initView. It then drives the title bar, tool menu, status bar, user agent,
 * navigation rules and orientation. Two chrome clients cooperate: the middleware one handles
 * progress, titles and file choosing, while the plain one moves custom views into and out of a
 * full-screen overlay on the activity's decor view. Page scripts reach native code through
 * registered bridge handlers and a script interface named master, and results flow back as JSON
 * maps posted on the UI thread. initView must run before anything touches bridgeWebView or
 * agentWeb, since both are lateinit and created there.
 */
package com.brasavia.lib_schoolmessage.home.notice

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.provider.MediaStore
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.LayoutRes
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels

import com.coorchice.library.SuperTextView
import com.brasavia.browser.model.FileUploadModel
import com.brasavia.common.utils.FileManger
import com.brasavia.utils.TtsManager
import com.github.lzyzsd.jsbridge.CallBackFunction
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.PermissionInterceptor
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.toColor
import com.drabelia.mkbase.ext.toDimen
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.oss.OssHelper
import com.drabelia.mkbase.oss.UploadCallback
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RegexUtils
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.FixedBridgeWebView
import com.drabelia.mkwebview.WebCacheUtil
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.OrientationViewModel
import com.drabelia.mkwebview.moreview.MorePopupView

import app.popup.PopupHelper.Companion.showDialog
import bean.MorePopBean
import com.brasavia.pptAssistant.R.dimen as DimenRes2
import app.res2.LayoutIds
import app.res2.ViewIds
import app.res4.SessionManager2
import session2.UserInfo
import environment.ConnectivityHelper

import java.io.File
import java.io.IOException
import java.util.Arrays

import kotlin.math.abs

import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response

/**
 * Open so subclasses can supply another layout and override the capture paths, permission
 * interceptor and web settings hooks. The layout must contain fl_content, because initAgentWeb
 * dereferences it with a non-null assertion; the other views are looked up as nullable.
 */
open class NoticeWebFragment(@LayoutRes layoutId: Int = LayoutIds.fragment_mkwebview) :
    BaseFragment(layoutId), MorePopupView.OnSelectListener {

    /**
     * Built once in initAgentWeb. onDestroyView forwards to its lifecycle, so the view must not be
     * destroyed before initView has run.
     */
    lateinit var agentWeb: AgentWeb
    /**
     * Publicly readable and written only in initView; it stays null when the layout lacks the
     * title view.
     */
    var titleView: TextView? = null
        private set
    /**
     * Filled from an asset by preloadResource, and left null if reading throws.
     */
    private var preloadedHtml: String? = null
    /**
     * Created in initAgentWeb before the WebViewClient is built, because that client wraps this
     * instance when it is constructed.
     */
    lateinit var bridgeWebView: FixedBridgeWebView
    /**
     * initAgentWeb replaces this with the built-in file chooser, so a listener set before initView
     * runs is overwritten.
     */
    private var webViewListener: WebViewListener? = null
    /**
     * Non-null only while a custom view is shown full screen; showCustomView checks it to refuse a
     * second one.
     */
    private var fullScreenView: View? = null

    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * Scoped to the host activity, so a rotation choice made through the orientation bridge
     * handler is kept there and read back by exitFullScreen.
     */
    private val viewModel: OrientationViewModel by activityViewModels()
    /**
     * Starts as defaults and is replaced in initView when the arguments hold a decodable config.
     * The orientation bridge handler later changes its landscape and portrait flags.
     */
    var config = MKWebConfig()
        private set
    /**
     * Installed as middleware in initAgentWeb, so each override calls super to keep the chain
     * running before adding its own behaviour.
     */
    private val chromeClient = object : MiddlewareWebChromeBase() {

        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            Log.i("Info", "onJsAlert:$url")
            return super.onJsAlert(view, url, message, result)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            webViewListener?.onProgressChanged2(view, newProgress)
            Log.i("Info", "onProgressChanged:")
            // Any progress of 1 or more re-evaluates the close button, since back history can
            // change as soon as a load begins.
            if (newProgress >= 1) {
                updateCloseButton()
            }

        }

        override fun onReceivedTitle(view: WebView, title: String?) {
            super.onReceivedTitle(view, title)
            // The page title replaces the bar text only when showWebTitle is set, and a null title
            // falls back to the configured one.
            if (config.showWebTitle) {
                titleView?.text = title ?: config.title
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // When the running application's package name equals this fixed value, the request is
            // claimed by returning true and no chooser opens.
            return if (AppContextHolder.getApp().packageName == "com.brasavia.studentwebpadlet") {
                true
            } else {
                // Otherwise the listener decides and its result is returned. initAgentWeb always
                // installs one, so the super call runs only if the listener were null.
                if (null != webViewListener)
                    webViewListener!!.onFileChooser(
                        fileChooserParams.acceptTypes,
                        filePathCallback
                    )
                else
                    super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }

    }


    /**
     * Called from the plain chrome client's onShowCustomView. Landscape is requested first, even
     * when the view is then refused.
     */
    private fun showCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        // A request made while a view is already shown, or for a view that already has a parent,
        // is dismissed at once through its callback instead of being added.
        if (fullScreenView != null || view.parent != null) {
            callback.onCustomViewHidden()
            return
        }

        // The decor view is cast to FrameLayout so the custom view can cover the whole window,
        // above the fragment's own layout.
        val decorView = _mActivity.window.decorView as FrameLayout
        decorView.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        fullScreenView = view
        customViewCallback = callback
    }


    /**
     * Replies are posted to the UI thread because callers here run inside coroutines and network
     * callbacks. A null callback simply drops the result.
     */
    private fun postCallback(map: MutableMap<String, String>, callback: CallBackFunction?) {
        AppContextHolder.runOnUiThread {
            callback?.onCallBack(map.toJson())
        }
    }

    /**
     * When the support delegate's check returns true, the fragment pops itself; otherwise the
     * whole host activity finishes.
     */
    private fun closePage() {
        if (supportDelegate.g()) {
            pop();
        } else {
            _mActivity.finish()
        }
    }

    private fun extractHost(url: String?): String {
        if (url == null) return ""
        val list = RegexUtils.getMatches("(?<=://)([\\w-]+\\.)+[\\w-]+(?<=/?)", url)
        return list?.takeIf { it.isNotEmpty() }?.get(0)?.replace("/", "") ?: ""
    }

    companion object Factory {
        private const val TAG = "NoticeWebFragment"

        /**
         * The config is serialized to JSON under the key "config", which is the same key initView
         * reads back.
         */
        fun newInstance(config: MKWebConfig): NoticeWebFragment {
            val noticeWebFragment = NoticeWebFragment()
            val args = Bundle()
            args.putString("config", GsonUtil.toJson(config))
            noticeWebFragment.arguments = args
            return noticeWebFragment
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        // 获取配置信息
        arguments?.let { args ->
            GsonUtil.fromJson(args.getString("config"), MKWebConfig::class.java)?.let { config = it }
        }

        // Each lookup here is nullable, so a layout without the nav bar or the tool button just
        // skips those steps.
        val tv_right_title = findViewById<SuperTextView>(ViewIds.tv_right_title)
        val common_title = findViewById<ViewGroup>(ViewIds.common_title)
        // showNav hides the whole bar, and showWebViewTool separately hides the menu button.
        common_title?.visibility = if (config.showNav) View.VISIBLE else View.GONE
        tv_right_title?.visibility = if (config.showWebViewTool) View.VISIBLE else View.GONE
        titleView = findViewById(ViewIds.tv_common_title)
        titleView?.text = config.title

        // Back uses the same logic as the system back key, so it walks history before closing;
        // close always leaves the page.
        findViewById<View>(ViewIds.iv_back)?.setOnClickListener { onBackPressedSupport() }
        findViewById<View>(ViewIds.iv_close)?.setOnClickListener { closePage() }

        // 点击更多按钮
        tv_right_title?.setOnClickListener {
            // The "more" entry is shown only when id 51 is among the configured ids, and it forms
            // the popup's first group.
            val moreData = listOf(
                MorePopBean(51, "更多", "mkweb_icon_more")
            ).filter { config.containsIds(it.id) }

            val moreData2 = listOf(
                MorePopBean(1, "刷新", "mkweb_icon_refresh"),
                MorePopBean(2, "清空缓存刷新", "mkweb_icon_cleanrefresh"),
                MorePopBean(3, "复制链接", "mkweb_icon_copy"),
                MorePopBean(4, "在浏览器中打开", "mkweb_icon_browser"),
                MorePopBean(5, "返回上一网页", "mkweb_icon_back"),
                MorePopBean(6, "显示下一网页", "mkweb_icon_forward"),
                MorePopBean(7, "返回首页", "mkweb_icon_home"),
                MorePopBean(8, "关闭", "mkweb_icon_close_b"),
                MorePopBean(9, "打开Chrome调试功能", "mkweb_icon_chrome")
            ).filter {
                // Every item must be enabled in config, and the navigation items also need
                // history: ids 5 and 7 need a back entry, and id 6 needs a forward entry. With
                // only backward history, 5 and 7 appear and 6 is dropped.
                config.containsIds(it.id) &&
                        ((it.id != 5) || bridgeWebView.canGoBack()) &&
                        ((it.id != 6) || bridgeWebView.canGoForward()) &&
                        ((it.id != 7) || bridgeWebView.canGoBack())
            }
            // The header names the current page's host unless hiddenWebViewToolTitle is set. The
            // id the user taps comes back through onSelect.
            val network = if (config.hiddenWebViewToolTitle) "" else "网页由 ${extractHost(bridgeWebView.url)} 提供"
            MorePopupView.show(context, this, network, moreData, moreData2)
        }

        if (config.showWebViewTool) {
            // 根据config设置按钮样式
            if (config.showNav) {
                // Inside the nav bar the button is flat white text and cannot be dragged. Its
                // height is matched to the bar in a posted block, after the bar has been laid out
                // and has a real height.
                tv_right_title?.apply {
                    setTextColor(Color.WHITE); setStrokeColor(Color.TRANSPARENT); setStrokeWidth(0f); setSolid(Color.TRANSPARENT); setCorner(0f)
                    setOnTouchListener(null); common_title?.post {
                        layoutParams = layoutParams.apply { height = common_title.height }
                    }
                }
            } else {
                // Without a nav bar the button floats over the page as a bordered, translucent
                // chip that can be dragged. The drag threshold is a quarter of the dp_18
                // dimension.
                tv_right_title?.apply {
                    setTextColor("#777777".toColor()); setStrokeColor("#DDDDDD".toColor()); setStrokeWidth(DimenRes2.dp_1.toDimen().toFloat())
                    setSolid("#AFFFFFFF".toColor()); setCorner(DimenRes2.dp_5.toDimen().toFloat())
                    setOnTouchListener(
                        TouchDragListener(this, (DimenRes2.dp_18.toDimen() / 4).toInt())
                    )
                }
            }
        }

        // 根据config设置状态栏和导航栏
        if (config.hiddenWindowsBar) {
            // Hidden bars take priority over showNav. A black status bar is used only when the
            // bars stay visible and there is no nav bar.
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()
            _mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (!config.showNav) {
            ImmersionBar.with(this).statusBarColor(android.R.color.black).keyboardEnable(true).init()
        }

        // Click handlers set above read bridgeWebView only when tapped, after this call has
        // created it.
        initAgentWeb(config.url)
        preloadResource()
    }


    /**
     * Always consumes the back event. With backAlwaysClose unset and history available, it steps
     * back one page; otherwise it closes, asking first when finishAlter is set.
     */
    override fun onBackPressedSupport(): Boolean {
        if (!config.backAlwaysClose && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack()
        } else {
            if (config.finishAlter) {
                context.showDialog("是否关闭页面") {
                    closePage()
                }
            } else {
                closePage()
            }
        }
        return true
    }


    override fun onDestroyView() {
        // Lets AgentWeb tear down the web view before the fragment's view hierarchy is destroyed.
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroyView()
    }

    /**
     * The index is the id of the tapped MorePopBean from initView, not its position in the list.
     */
    override fun onSelect(index: Int) {
        when (index) {
            1 -> {
                agentWeb.urlLoader.reload()
            }

            2 -> {
                // After Coroutine.async clears both caches and succeeds, a blank page is loaded
                // and then the configured start URL, so the reload does not reuse cached content.
                Coroutine.async {
                    WebCacheUtil.clearWebViewCache()
                    com.just.agentweb.AgentWebConfig.clearDiskCache(AppContextHolder.getApp())
                }.onSuccess {
                    agentWeb.urlLoader.loadUrl("about:blank")
                    agentWeb.urlLoader.loadUrl(config.url)
                }
            }

            3 -> {
                val clipboard =
                    context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                // Copies the current page URL, which can differ from config.url after navigation.
                val clip: ClipData = ClipData.newPlainText(null, bridgeWebView.url)
                clipboard?.setPrimaryClip(clip)
                ToastUtils.show("链接已复制")
            }

            4 -> {
                try {
                    // Any failure to build or start the view intent is caught and reported in a
                    // toast.
                    val uri = bridgeWebView.url?.toUri()
                    val kk = Intent(Intent.ACTION_VIEW, uri)
                    _mActivity.startActivity(kk)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("不支持打开")
                }
            }

            5 -> {
                bridgeWebView.goBack()
            }

            6 -> {
                bridgeWebView.goForward()
            }

            7 -> {
                // Loads config.url, the start page, whereas option 1 reloads the current page.
                bridgeWebView.loadUrl(config.url)
            }

            8 -> {
                closePage()
            }

            9 -> {
                // Debugging is switched on for every WebView in the process; nothing in this class
                // turns it back off.
                WebView.setWebContentsDebuggingEnabled(true)
                LogUtils.getConfig().setLogSwitch(true)
                ToastUtils.show("调试已开启")
            }

            else -> {}
        }
    }

    /**
     * Registered under the name "master", so page script can call master.DoGoback().
     */
    inner class JsBridge {
        @JavascriptInterface
        fun DoGoback() {
            // Script interface methods are called on a WebView background thread, so the back
            // logic is posted to the UI thread.
            AppContextHolder.runOnUiThread {
                this@NoticeWebFragment.onBackPressedSupport()
            }
        }
    }

    /**
     * Builds AgentWeb settings whose toSetting appends identifying tokens to the user agent before
     * the overridable applyWebSettings hook runs.
     */
    private fun createAgentWebClient(): IAgentWebSettings<*> {
        return object : AbsAgentWebSettings() {
            override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                super.toSetting(webView)
                if (!config.isShieldUseUserAgent) {//是否屏蔽ua标识
                    //添加自定义标识
                    webSettings.userAgentString =
                        webSettings.userAgentString + " AndroidVersion(1)datedu "
                    //添加js版ua标识
                    webSettings.userAgentString = webSettings.userAgentString + " MKAPPJSVersion(1) "
                }

                //添加软件标识
                webSettings.userAgentString =
                    webSettings.userAgentString + " DrabeLiaAPP(android,1," + config.productId + "," + AppInfo.getAppVersionName() + "," + AppInfo.getAppVersionCode() + ") "

                // Tokens are appended after the library's default agent in this order: the two
                // script-version tokens unless shielded, then the app token with product id,
                // version name and version code, then this optional external token.
                if (config.add17external) {
                    webSettings.userAgentString = webSettings.userAgentString + " 17Zuoye "
                }
                // The hook runs last, so an override sees the finished user agent and may change
                // any other setting.
                applyWebSettings(webSettings)
                return this
            }

            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                // Keeps the AgentWeb reference on the settings object.
                this.mAgentWeb = agentWeb
            }
        }
    }

    /**
     * Handles only full-screen custom views; progress, titles and file choosing go through the
     * middleware client.
     */
    private fun createChromeClient(): WebChromeClient {
        return object : WebChromeClient() {

            override fun onHideCustomView() {
                super.onHideCustomView()
                exitFullScreen()
            }

            override fun onShowCustomView(
                view: View,
                callback: CustomViewCallback
            ) {
                super.onShowCustomView(view, callback)
                showCustomView(view, callback)
            }
        }
    }

    /**
     * Orientation is restored first, by precedence: rotation chosen through the bridge, then
     * configured landscape, then portrait, then configured rotation, else the current screen
     * shape. With nothing set on a device held upright, portrait is locked.
     */
    private fun exitFullScreen() {
        _mActivity.requestedOrientation =
            if (viewModel.supportRotation) ActivityInfo.SCREEN_ORIENTATION_SENSOR else
            if (config.landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else
                if (config.portrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else
                    if (config.supportRotation) ActivityInfo.SCREEN_ORIENTATION_SENSOR else {
                        if (ScreenSizeUtils.isPortrait()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
        // When no custom view is showing, a hide only resets the orientation.
        val view: View = fullScreenView ?: return
        val decorView = _mActivity.window.decorView as FrameLayout
        decorView.removeView(view)
        fullScreenView = null
        // Tells the WebView that the custom view is gone after it has been detached from the decor
        // view.
        customViewCallback?.onCustomViewHidden()
        bridgeWebView.visibility = View.VISIBLE
    }

    /**
     * Wraps the bridge library's client so its page-finished and URL handling still run alongside
     * the checks here.
     */
    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Built when this client is created, which is why bridgeWebView must already be
             * assigned.
             */
            private val bridgeClient = com.github.lzyzsd.jsbridge.BridgeWebViewClient(bridgeWebView)
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                bridgeClient.onPageFinished(view, url)
                Log.i(
                    TAG, "WebViewClient -- onPageFinished -- url:" + url
                )
                // A finished load can change history, so the close button is re-evaluated.
                updateCloseButton()
            }

            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                super.onPageStarted(view, url, favicon)
                // With isProhibitJump set, a page start whose URL contains the blocked host is
                // replaced by a bundled error page.
                if (config.isProhibitJump && url?.contains("nuxtjs.org") == true) {
                    view?.loadUrl("file:///android_asset/network_error.html")
                }
                Log.i(
                    TAG, "WebViewClient -- onPageStarted -- url:" + url
                )
                if (config.isProhibitJump && url?.contains("nuxtjs.org") == true) {
                    view?.loadUrl("file:///android_asset/network_error.html")
                }
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                super.onReceivedError(view, request, error)
                // The error code and description are logged only on Android M and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.i(
                        TAG,
                        "WebViewClient -- onReceivedError -- request:" + request.url + " error:" + error.errorCode + " " + error.description
                    )
                }
            }

            override fun onReceivedHttpError(
                view: WebView, request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                Log.i(
                    TAG,
                    "WebViewClient -- onReceivedHttpError -- requesturl:" + request.url + " errorResponse:" + errorResponse
                )
                super.onReceivedHttpError(view, request, errorResponse)
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                LogUtils.debug(TAG, request?.toJson())
                // Requests are only logged here; loading them is left to the default handling.
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                LogUtils.debug(TAG, "shouldOverrideUrlLoading url:" + url)
                // Applies the same blocked-host rule as onPageStarted and consumes the load.
                if (config.isProhibitJump && url.contains("nuxtjs.org")) {
                    view.loadUrl("file:///android_asset/network_error.html")
                    return true
                }
                // Web, file and bridge-scheme URLs go to the bridge client, which handles its own
                // message schemes. Everything else is treated as an external app link.
                return if ((url.startsWith("http://") || url.startsWith("https://")
                            || url.startsWith("wvjbscheme://") || url.startsWith("yy://")
                            || url.startsWith("file:///"))
                ) {
                    bridgeClient.shouldOverrideUrlLoading(view, url)
                } else {
                    if (config.isForbiddenProtocol(url.substring(0, url.indexOf(':') + 1).let { if (url.startsWith("$it//")) "$it//" else it })) {
                        ToastUtils.show("禁止打开此地址")
                    } else {
                        try {
                            val uri = url.toUri()
                            val kk = Intent(Intent.ACTION_VIEW, uri)
                            _mActivity.startActivity(kk)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.show("不支持打开")
                        }
                    }
                    // Non-web links are always consumed, so the WebView does not try to load them
                    // itself.
                    true
                }
            }
        }
    }

    /**
     * onProgressChanged2 has an empty default, so implementers need only supply onFileChooser. Its
     * return value becomes the result of onShowFileChooser.
     */
    interface WebViewListener {
        fun onProgressChanged2(view: WebView, newProgress: Int) {}
        fun onFileChooser(
            acceptType: Array<String>,
            filePathCallback: ValueCallback<Array<Uri>>
        ): Boolean
    }

    /**
     * Takes lasting effect only after initView, since initAgentWeb installs its own listener.
     */
    fun setWebViewListener(webViewListener: WebViewListener) {
        this.webViewListener = webViewListener
    }

    /**
     * The web view is built before the builder because the WebViewClient created below wraps it
     * and setWebView reuses it.
     */
    private fun initAgentWeb(url: String) {
        val webContainer = findViewById<FrameLayout>(ViewIds.fl_content)
        bridgeWebView = FixedBridgeWebView(context)
        // The two branches differ only in the indicator: the default progress bar when showProBar
        // is set, and none otherwise.
        val builder: AgentWeb.CommonBuilder = if (config.showProBar)
            AgentWeb.with(this)
                .setAgentWebParent(webContainer!!, -1, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(-1, 3)
        else
            AgentWeb.with(this)
                .setAgentWebParent(webContainer!!, -1, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .closeIndicator()

        // AgentWeb is told to disallow opening other pages. The start URL is passed to go here,
        // before the settings below are applied.
        agentWeb = builder
            .setWebViewClient(createWebViewClient())
            .setWebChromeClient(createChromeClient())
            .setPermissionInterceptor(createPermissionInterceptor())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .useMiddlewareWebChrome(chromeClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setAgentWebWebSettings(createAgentWebClient())
            .setWebView(bridgeWebView)
            .createAgentWeb()
            .ready()
            .go(url)

        Log.i(TAG, "加载url = $url")

        bridgeWebView.isLongClickable = true
        // Returning true consumes the long press, so the default long-press behaviour happens only
        // when supportLongClick is set.
        bridgeWebView.setOnLongClickListener { v: View? -> !config.supportLongClick }
        agentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER
        // Pages loaded from file URLs may not read other files or other origins, while file and
        // content access in general stays allowed.
        agentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = false
        agentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs = false
        agentWeb.agentWebSettings.webSettings.allowContentAccess = true
        agentWeb.agentWebSettings.webSettings.allowFileAccess = true
        agentWeb.agentWebSettings.webSettings.useWideViewPort = true
        agentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true
        agentWeb.agentWebSettings.webSettings.javaScriptEnabled = true
        agentWeb.agentWebSettings.webSettings.databaseEnabled = true
        agentWeb.agentWebSettings.webSettings.domStorageEnabled = true
        bridgeWebView.addJavascriptInterface(JsBridge(), "master")
        bridgeWebView.setDownloadListener { downloadUrl: String, _: String, _: String, _: String, _: Long ->
            Log.i(
                TAG, "WebViewClient -- setDownloadListener -- url:" + downloadUrl
            )
            // Downloads are not fetched here. When allowed, the URL is handed to an external
            // activity through a view intent.
            if (config.supportDownload) {
                try {
                    val kk = Intent(Intent.ACTION_VIEW, downloadUrl.toUri())
                    _mActivity.startActivity(kk)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("不支持下载")
                }
            } else {
                ToastUtils.show("禁止下载")
            }
        }
        registerHandlers()
        // The default chooser asks for camera and storage permissions, then offers a picker plus
        // camera captures. It returns true so the WebView waits for filePathCallback.
        setWebViewListener(object : WebViewListener {
            override fun onFileChooser(
                acceptTypes: Array<String>,
                filePathCallback: ValueCallback<Array<Uri>>
            ): Boolean {
                try {
                    // A fragment without a context claims the request and opens nothing.
                    if (context == null) return true
                    PermissionUtils.requestPermissionsDirect(ActivityHolder.getTopActivity(), true, {
                        try {
                            // Both capture files are fixed paths in the files directory, so each
                            // new capture reuses the same file.
                            val imageFile = File(getImageCapturePath())
                            val videoFile = File(getVideoCapturePath())
                            val imageUri: Uri
                            val videoUri: Uri
                            // From Android N the capture outputs are shared as content URIs under
                            // the package's ".fileProvider" authority; older versions use plain
                            // file URIs.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                val authority = context!!.packageName + ".fileProvider"
                                imageUri = FileProvider.getUriForFile(_mActivity, authority, imageFile)
                                videoUri = FileProvider.getUriForFile(_mActivity, authority, videoFile)
                            } else {
                                imageUri = Uri.fromFile(imageFile)
                                videoUri = Uri.fromFile(videoFile)
                            }

                            val cameraIntents = ArrayList<Intent>()

                            // A capture intent is added only for media types the page accepts. The
                            // output URI is attached only when a camera app resolves, but the
                            // intent is added either way.
                            if (acceptsType(acceptTypes, "image/*")) {
                                val imageIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                if (imageIntent.resolveActivity(context!!.packageManager) != null) {
                                    imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                                }
                                cameraIntents.add(imageIntent)
                            }
                            if (acceptsType(acceptTypes, "video/*")) {
                                val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                if (videoIntent.resolveActivity(context!!.packageManager) != null) {
                                    videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                                }
                                cameraIntents.add(videoIntent)
                            }
                            val contentSelectionIntent = Intent(Intent.ACTION_GET_CONTENT)
                            contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE)
                            if (acceptTypes.isEmpty() || (acceptTypes.size == 1 && acceptTypes[0].isEmpty())) {
                                contentSelectionIntent.type = "*/*"
                            } else if (acceptTypes.size == 1) {
                                contentSelectionIntent.type = acceptTypes[0]
                            } else {
                                contentSelectionIntent.type = "*/*"
                                contentSelectionIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                            }
                            cameraIntents.add(contentSelectionIntent)
                            // The pick intent is the chooser's main target, and the content
                            // selection and capture intents are added as initial choices.
                            val pickIntent = Intent(Intent.ACTION_PICK, MediaStore.getMediaScannerUri())
                            if (acceptTypes.isEmpty() || (acceptTypes.size == 1 && acceptTypes[0].isEmpty())) {
                                pickIntent.type = "*/*"
                            } else if (acceptTypes.size == 1) {
                                pickIntent.type = acceptTypes[0]
                            } else {
                                pickIntent.type = "*/*"
                                pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                            }
                            val chooserIntent = Intent.createChooser(pickIntent, "选择文件")
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toTypedArray())
                            DLauncher.ofFragment(this@NoticeWebFragment).launchIntent(chooserIntent) { result, data ->
                                if (result == Activity.RESULT_OK) {
                                    val uri = data?.data
                                    if (uri != null) {
                                        Log.v(TAG, "NoticeWebFragment # result.getPath()=" + uri.path)
                                        filePathCallback.onReceiveValue(arrayOf(uri))
                                    } else if (FileUtils2.isFileExists(imageFile.absolutePath)) {
                                        Log.v(TAG, "NoticeWebFragment # result.getPath()=$imageUri")
                                        filePathCallback.onReceiveValue(arrayOf(imageUri))
                                    } else {
                                        Log.v(TAG, "NoticeWebFragment # result.getPath()=$videoUri")
                                        filePathCallback.onReceiveValue(arrayOf(videoUri))
                                    }
                                } else {
                                    // Cancelling answers with an empty array, which releases the
                                    // page's file input so it can open the chooser again.
                                    filePathCallback.onReceiveValue(emptyArray())
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure while building the intents also answers with an empty
                            // array and then shows the message.
                            filePathCallback.onReceiveValue(emptyArray())
                            ToastUtils.show(e.localizedMessage)
                        }
                    }, {
                        ToastUtils.show("没有权限选择文件")
                    }, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                } catch (e: Throwable) {
                    // Errors thrown by the permission request itself are logged and saved.
                    LogUtils.error("onFileChoose -- error", e.message)
                    LogUtils.saveLog("onFileChoose")
                }

                return true
            }
        })
    }

    /**
     * The close button is visible only while there is back history and backAlwaysClose is unset;
     * otherwise back already closes the page.
     */
    protected fun updateCloseButton() {
        val closeButton = findViewById<View>(ViewIds.iv_close)
        closeButton?.visibility = if (config.backAlwaysClose || !bridgeWebView.canGoBack()) View.GONE else View.VISIBLE
    }

    private fun preloadResource() {
        try {
            // A thrown Error is logged and leaves preloadedHtml null.
            preloadedHtml = FileUtils2.readAssetText("ban.html")
        } catch (e: Error) {
            LogUtils.error("preloadResource error", e.toJson())
            e.printStackTrace()
        }
    }

    fun acceptsType(acceptTypes: Array<String>, acceptType: String): Boolean {
        if (acceptTypes.isEmpty()) return true
        for (item in acceptTypes) {
            if (item == acceptType || item == "*/*" || item.isEmpty()) return true
        }
        return false
    }

    /**
     * Open so subclasses can move the capture files elsewhere.
     */
    open fun getFilesDirPath(): String {
        return AppContextHolder.getApp().filesDir.absolutePath
    }

    /**
     * Builds a new client on each call, following redirects and retrying failed connections.
     */
    fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .retryOnConnectionFailure(true)
            .build()
    }

    open fun getImageCapturePath(): String {
        val path = getFilesDirPath() + "/webview_image.jpg"
        // The image path goes through prepareFile, while the video path uses createOrExistsFile.
        FileUtils2.prepareFile(path)
        return path
    }

    open fun getVideoCapturePath(): String {
        val path = getFilesDirPath() + "/webview_video.mp4"
        FileUtils2.createOrExistsFile(path)
        return path
    }

    /**
     * Logs each permission request and returns false for every one; subclasses can override this.
     */
    protected open fun createPermissionInterceptor(): PermissionInterceptor {
        return PermissionInterceptor { url, permissions, action ->
            Log.i(
                TAG,
                "mPermissionInterceptor -- intercept -- permissions:" + Arrays.toString(permissions) + " action:" + action
            )
            false
        }
    }

    private fun registerHandlers() {
        // A "back" call closes the page outright instead of stepping through history, and sends no
        // reply.
        bridgeWebView.registerHandler("back") { data: String?, function: CallBackFunction? ->
            closePage()
        }
        // Orientation choices are stored in config and the shared view model as well as applied,
        // so exitFullScreen restores the same mode after full-screen video. Values other than the
        // three below are ignored.
        bridgeWebView.registerHandler("orientation") { data: String?, function: CallBackFunction? ->
            when (data) {
                "landscape" -> {
                    config.landscape = true
                    config.portrait = false
                    viewModel.supportRotation = false
                    _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }

                "portrait" -> {
                    config.portrait = true
                    config.landscape = false
                    viewModel.supportRotation = false
                    _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                "supportRotation" -> {
                    viewModel.supportRotation = true
                    _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }
            }
        }
        // The payload is the text to speak; null is spoken as an empty string, and the status is
        // only logged.
        bridgeWebView.registerHandler("ttsSpeech") { url: String?, function: CallBackFunction? ->
            TtsManager.getInstance()
                .speak(url ?: "") { status: Int, msg: String ->
                    LogUtils.debug(
                        TAG,
                        "ttsSpeech status:$status,msg:$msg"
                    )
                }
        }
        bridgeWebView.registerHandler("selectFile") { url: String?, callback ->
            LogUtils.debug(TAG, "selectFile", url)
            // The reply starts as a failure with empty fields. The paths below fill in msg, or the
            // success fields, before posting it.
            val map = mutableMapOf<String, String>()
            map["success"] = "0"
            map["msg"] = ""
            map["objectkey"] = ""
            map["filename"] = ""
            map["filesize"] = "0"
            PermissionUtils.requestPermissionsDirect(
                ActivityHolder.getTopActivity(),
                true,
                {
                    try {
                        // The payload is parsed as FileUploadModel, and a parse failure is
                        // answered with a failure message.
                        val model = GsonUtil.fromJson(url, FileUploadModel::class.java)
                        startFileSelect(model, map, callback)
                    } catch (e: Exception) {
                        LogUtils.error(TAG, "selectFile error: ", e.toJson())
                        e.printStackTrace()
                        map["msg"] = "文件选择失败"
                        postCallback(map, callback)
                    }
                },
                {
                    map["msg"] = "未授权"
                    postCallback(map, callback)
                },
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * Lets the user pick one document, copies it locally and checks its suffix. It then uploads
     * the file either to data.domain over HTTP or through OssHelper, and posts the map to the
     * page.
     */
    private fun startFileSelect(
        data: FileUploadModel?,
        map: MutableMap<String, String>,
        callback: CallBackFunction?
    ) {
        // A null model is rejected before any chooser opens.
        if (data == null) {
            map["msg"] = "参数格式错误"
            postCallback(map, callback)
            ToastUtils.show("参数格式错误")
            return
        }
        val intent = Intent()
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.setType("*/*")
        DLauncher.ofFragment(this@NoticeWebFragment)
            .launchIntent(Intent.createChooser(intent, "选择要导入的文件")) { result, intent ->
                if (result == Activity.RESULT_OK && intent != null) {
                    val uri = FileManger.parseIntent(intent)
                    LogUtils.debug(TAG, "selectFile", uri?.toJson())
                    // Copying, hashing and upload start inside Coroutine.async; replies go through
                    // postCallback, which posts on the UI thread.
                    Coroutine.async {
                        if (uri == null || !FileManger.copyFile(uri)) {
                            map["msg"] = "文件未找到"
                            postCallback(map, callback)
                            return@async
                        }
                        val path = uri.targetPath
                        if (!FileUtils2.isFileExists(path)) {
                            map["msg"] = "文件未找到"
                            postCallback(map, callback)
                            ToastUtils.show("文件未找到")
                            return@async
                        }

                        val suffix = FileUtils2.getFileExtension(path)
                        // An empty suffix allows any file; otherwise the comma list is compared
                        // case-insensitively. With "pdf,DOCX", a file ending in "docx" passes and
                        // one ending in "png" fails.
                        if (data.suffix.isNotEmpty()
                            && !data.suffix.lowercase().split(",").contains(suffix.lowercase())
                        ) {
                            map["msg"] = "文件格式不支持"
                            postCallback(map, callback)
                            ToastUtils.show("文件格式不支持")
                            return@async
                        }

                        map["filename"] = FileUtils2.getFileName(path)
                        map["filesize"] = FileUtils2.getFileLength(path).toString()
                        map["md5"] = FileUtils2.getFileMD5ToString(path)
                        // With objectDir set, the key is objectDir followed by the file name, so
                        // "docs/" and "a.pdf" give "docs/a.pdf". Otherwise the key is built from
                        // today's date as year/month/day, the user id, the file's MD5 and the
                        // suffix.
                        val objectKey = if (data.objectDir.isNotEmpty()) {
                            data.objectDir + map["filename"]
                        } else {
                            "aliba/resources/${TimeUtils.formatNow("yyyy/MM/dd")}/${UserInfo.getUserId()}/${map["md5"]}/f.$suffix"
                        }

                        LogUtils.debug("selectFile", objectKey, path)
                        if (data.domain.isNotEmpty()) {
                            val imageFile = File(path)
                            // The upload endpoint is a fixed path under data.domain.
                            val url = "${data.domain}/xcoffice/api/out/jiaoxue/uploadFile"
                            // the user's token goes to the app's own server only
                            if (url.toHttpUrlOrNull()?.host != ConnectivityHelper.getBaseUrl().toHttpUrlOrNull()?.host) {
                                map["msg"] = "文件上传失败"
                                postCallback(map, callback)
                                ToastUtils.show("文件上传失败")
                                return@async
                            }
                            val fileType1: String = FileManger.getMimeType(path)
                            // The form carries the file with its detected MIME type, the target
                            // directory and the session token.
                            val requestBody: RequestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                                .addFormDataPart("file",
                                    imageFile.name,
                                    imageFile.asRequestBody(fileType1.toMediaTypeOrNull()))
                                .addFormDataPart("dir", data.objectDir)
                                .addFormDataPart("tokenId", SessionManager2.getUserInfo().getToken())
                                .build()

                            val request1: Request = Request.Builder().url(url).post(requestBody).build()
                            createOkHttpClient().newCall(request1).enqueue(object : Callback {
                                override fun onFailure(call: Call, e: IOException) {
                                    LogUtils.debug(TAG, "domain上传 onFailure", e.toJson())
                                    map["msg"] = "文件上传失败"
                                    postCallback(map, callback)
                                    ToastUtils.show("文件上传失败")
                                }

                                @Throws(IOException::class)
                                override fun onResponse(p0: Call, response: Response) {
                                    // On HTTP success the raw body goes back to the page under
                                    // "result", together with the object key.
                                    if (response.isSuccessful) {
                                        val responseData = response.body?.string()
                                        LogUtils.debug(TAG, "domain上传 response", responseData)
                                        map["success"] = "1"
                                        map["objectkey"] = objectKey
                                        map["result"] = responseData ?: ""
                                        postCallback(map, callback)
                                    } else {
                                        LogUtils.debug(TAG, "domain上传 失败错误码：${response.code}")
                                        // A failed response is closed before the reply is sent.
                                        response.close()
                                        map["msg"] = "文件上传失败"
                                        postCallback(map, callback)
                                        ToastUtils.show("文件上传失败")
                                    }
                                }
                            })
                        } else {
                            // Without a domain, the file goes to object storage using the bucket
                            // name and type from the model; progress updates are ignored.
                            OssHelper.upload(
                                objectKey,
                                path,
                                data.bucketname,
                                data.bucketType,
                                object : UploadCallback {
                                    override fun onFailure(msg: String) {
                                        LogUtils.debug("selectFile", "onFailure:$msg")
                                        map["msg"] = msg
                                        postCallback(map, callback)
                                        ToastUtils.show("下载失败")
                                    }

                                    override fun onProgress(progress: Float) {}
                                    override fun onSuccess() {
                                        LogUtils.debug("selectFile", "onSuccess", objectKey)
                                        map["success"] = "1"
                                        map["objectkey"] = objectKey
                                        postCallback(map, callback)
                                    }
                                })
                        }
                    }
                }
            }
    }

    /**
     * Lets the floating menu button be dragged, while a short tap still counts as a click.
     */
    private class TouchDragListener(
        private val target: View,
        private val touchSlop: Int
    ) :
        View.OnTouchListener {
        private var pressed = false
        private var downRawX = 0f
        private var downRawY = 0f
        private var offsetX = 0f
        private var offsetY = 0f

        override fun onTouch(view: View, event: MotionEvent): Boolean {
            val rawX = event.rawX
            val rawY = event.rawY
            return when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressed = true
                    downRawX = rawX
                    downRawY = rawY
                    // The offset between the view's position and the finger keeps the grab point
                    // under the finger while dragging.
                    offsetX = target.x - event.rawX
                    offsetY = target.y - event.rawY
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves within touchSlop of the down point are swallowed while still pressed.
                    // Once that range is crossed, pressed becomes false for the rest of the
                    // gesture and it is treated as a drag.
                    if (abs(rawX - downRawX) < touchSlop && abs(rawY - downRawY) < touchSlop && pressed) {
                        pressed = true
                        return true
                    }
                    pressed = false
                    val parent = target.parent
                    var newX = event.rawX + offsetX
                    var newY = event.rawY + offsetY
                    // The new position is kept within the parent's bounds when the parent is a
                    // View.
                    if (parent is View) {
                        newX = newX.coerceAtLeast(0f).coerceAtMost((parent.width - target.width).toFloat()).also {
                            newY = newY.coerceAtLeast(0f).coerceAtMost((parent.height - target.height).toFloat())
                        }
                    }
                    // Only the vertical coordinate is written back, so the button moves up and
                    // down.
                    target.y = newY
                    true
                }

                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A release counts as a click only if no drag started and the finger has not
                    // moved right by touchSlop or more.
                    if (rawX - downRawX < touchSlop && pressed) {
                        target.performClick()
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Called last in toSetting, so these values replace the library's defaults; it is open for
     * subclasses to extend.
     */
    protected open fun applyWebSettings(webSettings: WebSettings): WebSettings {
        // 不允许混合内容
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // 禁用密码保存
        webSettings.savePassword = false
        // 启用DOM存储
        webSettings.domStorageEnabled = true
        return webSettings
    }
}
