/*
 * Hosts a third-party single sign-on page in an AgentWeb WebView and turns that page's result into
 * a local app login for the chosen login channel. The channel comes from the fragment arguments.
 * It selects the page URL and title in buildWebConfig, decides which JavaScript bridge and
 * user-agent marker are installed, and decides how redirects are read. Credentials arrive by one
 * of two routes: a URL the WebViewClient intercepts, or a call from page script into
 * LoginJsBridge. Either route then runs an Rx chain that fetches the user through LoginAPI, stores
 * the login in AppConfig and UserUtils, records usage and hands off to LoginHelper.
 */
package com.drabelia.tchlogin.fragment

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout

import androidx.annotation.RequiresApi

import app.resources.LayoutIds
import app.resources.ViewIds

import com.brasavia.common.config.AppConfig
import com.brasavia.common.config.AppLoginChannel
import com.brasavia.common.user.tchuser.LoginUserBean
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.UseRecordUtil
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.PermissionInterceptor
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.RxSchedulers
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.tchlogin.LoginActivity
import com.drabelia.tchlogin.api.LoginAPI
import com.drabelia.tchlogin.base.BaseFullScreenFragment
import com.drabelia.tchlogin.databinding.FragmentNjeduLoginBinding
import com.drabelia.tchlogin.helper.LoginHelper
import com.drabelia.tchlogin.helper.WebCacheHelper
import com.rxjava.rxlife.life
import session.UserUtils
import session2.UserInfo
import io.reactivex.Observable
import ui.binding.FragmentViewBinding

/**
 * Every callback branches on fromChannel, so initView must assign it before anything else reads
 * it.
 */
class WebLoginFragment : BaseFullScreenFragment(), View.OnClickListener {

    private lateinit var fromChannel: AppLoginChannel
    /**
     * Created once in initView; onVisible, the bridge, reloadWebPage and the WebViewClient all use
     * this instance afterwards, so none of them may run before initView.
     */
    private lateinit var mAgentWeb: AgentWeb
    /**
     * One shared config: buildWebConfig writes url and title into it, and reloadWebPage and the
     * same-host check in shouldOverrideUrlLoading read it back.
     */
    private val config = MKWebConfig()
    private val binding by FragmentViewBinding(FragmentNjeduLoginBinding::class.java, this)

    override fun getLayoutId(): Int = LayoutIds.fragment_njedu_login

    companion object {

        /**
         * Packs the flags into the arguments Bundle under fixed keys; initView reads LOGIN_CHANNEL
         * back through AppLoginChannel.valueInt.
         */
        fun newInstance(openFromDialog: Boolean, loginChannel: AppLoginChannel): WebLoginFragment {
            val fragment = WebLoginFragment()
            val args = Bundle()
            args.putBoolean("OPEN_FROM_DIALOG", openFromDialog)
            args.putInt("LOGIN_CHANNEL", loginChannel.value)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init()
        // The non-null assertion throws if the layout has no iv_back view.
        findViewById<View>(ViewIds.iv_back)!!.setOnClickListener(this)
        // The fallback channel applies only when there are no arguments at all. If a Bundle exists
        // without the key, getInt returns 0 and valueInt decides the channel.
        fromChannel = AppLoginChannel.iClass30
        arguments?.let {
            fromChannel = AppLoginChannel.valueInt(it.getInt("LOGIN_CHANNEL"))
        }

        // Has to run before the title is set and before go(config.url), because both read the
        // fields this call fills in.
        buildWebConfig(fromChannel)
        binding.rlTitle.setTitle(config.title)

        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(findViewById<ViewGroup>(ViewIds.rl_content)!!, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
            .useDefaultIndicator(-1, 3)
            .setAgentWebWebSettings(createAgentWebSetting())
            .setWebViewClient(webViewClient)
            .setWebChromeClient(WebChromeClient())
            .setPermissionInterceptor(mPermissionInterceptor)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(LayoutIds.web_error_page, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(config.url)
        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true
        mAgentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER

        // On the three OAuth channels a marker is appended to the user agent, for example
        // "...Mobile Safari/537.36; suc_pad" on a tablet, and the bridge is exposed as
        // window.Android. loginSuccess later reads the marker back to choose the client type.
        if (fromChannel == AppLoginChannel.AhjyglDatedu || fromChannel == AppLoginChannel.AhjyglTelit || fromChannel == AppLoginChannel.ShenMu) {
            val flag = if (ScreenSizeUtils.isPad()) "suc_pad" else "suc_app"
            val ua = mAgentWeb.agentWebSettings.webSettings.userAgentString
            mAgentWeb.agentWebSettings.webSettings.userAgentString = "$ua; $flag"
            mAgentWeb.jsInterfaceHolder.addJavaObject("Android", LoginJsBridge())
        } else if (fromChannel == AppLoginChannel.NjeduJlwx) {
            // On this channel the same bridge is exposed under the name sso, and no user-agent
            // marker is added, so a loginSuccess call from here resolves its client to "pc".
            mAgentWeb.jsInterfaceHolder.addJavaObject("sso", LoginJsBridge())
        }
        mAgentWeb.webCreator.webView.isLongClickable = true
        // Returning true consumes every long press, so the WebView's default long-press handling
        // never runs.
        mAgentWeb.webCreator.webView.setOnLongClickListener {
            true
        }

        binding.llRefresh.setOnClickListener(this)
    }

    override fun onVisible() {
        super.onVisible()
        hideSoftInput()
        binding.llInfo.visibility = View.GONE
        binding.tvUserInfo.text = ""
        // Shows the cached account only when the last stored login used this same channel. Tapping
        // btn_login then repeats that login from cache through LoginHelper, without the web page.
        if (fromChannel == AppConfig.loginChannel) {
            UserUtils.userBean?.let {
                binding.llInfo.visibility = View.VISIBLE
                binding.btnLogin.setOnClickListener(this)
                // The two Ahjygl channels show the stored loginName, because validateTgt saves the
                // login under that name. Other channels show user_name from the user bean.
                if (null != UserUtils.loginUser && (fromChannel == AppLoginChannel.AhjyglTelit || fromChannel == AppLoginChannel.AhjyglDatedu)) {
                    binding.tvUserInfo.text = "${it.realname}(${UserUtils.loginUser!!.loginName})"
                } else {
                    binding.tvUserInfo.text = "${it.realname}(${it.user_name})"
                }
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == ViewIds.iv_back) {
            pop()
        } else if (v.id == ViewIds.btn_login) {
            LoginHelper.loginFromCacheInBackstage(false, fromChannel, _mActivity)
        } else if (v.id == ViewIds.ll_refresh) {
            // Clears the web cache first, then reloads from the callback, so the fresh page is not
            // served from stale cache.
            WebCacheHelper.clearAllWebCache { reloadWebPage() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (_mActivity as LoginActivity).updateVisibility(true)
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Log.i("WebLoginFragment", "AgentWeb mUrl:$url onPageStarted  target:$url")
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (fromChannel == AppLoginChannel.AhjyglDatedu || fromChannel == AppLoginChannel.AhjyglTelit
                || fromChannel == AppLoginChannel.ShenMu) {
                // Defines a page-level oauthCall.loginSuccess that forwards to window.Android. It
                // is injected after every page load only on the channels where initView registered
                // the bridge under the name Android.
                val js = "var oauthCall={loginSuccess:function(loginName,tgt){window.Android.loginSuccess(loginName,tgt)}}"
                view?.evaluateJavascript(js, null)
            }
            Log.i("WebLoginFragment", "AgentWeb onPageFinished  mUrl:$url")
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // WebResourceError is only handed to this overload on API 23 and above. Only
            // main-frame failures are logged; subresource errors pass silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame) {
                if (error.errorCode != -2 && error.errorCode != -6) {
                    error.errorCode
                }
                Log.i("WebLoginFragment", "AgentWeb onReceivedError,errorCode : " + error.errorCode + " ,url : " + request.url)
            }
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
        }

        // Logs every resource request. Returning the default result lets the WebView load the
        // resource normally.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            Log.i("WebLoginFragment", "AgentWeb shouldInterceptRequest  mUrl:" + request.url)
            return super.shouldInterceptRequest(view, request)
        }

        // Sends the request-based callback into the String overload, so URL handling lives in one
        // place for both callback forms.
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = "" + request.url.toString()
            return shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.i("WebLoginFragment", "AgentWeb shouldOverrideUrlLoading  mUrl:$url")
            val fromLoginSite = Uri.parse(url).host == Uri.parse(config.url).host
            if (fromChannel == AppLoginChannel.QQEdu || fromChannel == AppLoginChannel.Lhq) {
                if (url.contains("/sso/funCallback=")) {
                    // Skips the 17 characters of "/sso/funCallback=". The rest is decoded by
                    // NumberUtils.decodeParam, parsed as a JSON map, and its "id" entry is used as
                    // the user id; a missing id becomes the text "null".
                    val tokenId = url.substring(url.indexOf("/sso/funCallback=") + 17)
                    val map = GsonUtil.toMap(NumberUtils.decodeParam(tokenId))
                    getUserInfoByUserId("${map["id"]}")
                }
            } else if (fromChannel == AppLoginChannel.DsyzZhxy) {
                if (fromLoginSite && url.contains("/sso/userid=")) {
                    // Skips the 12 characters of "/sso/userid=", so ".../sso/userid=42" yields
                    // "42". Everything after the marker, query text included, is taken as the id.
                    val userId = url.substring(url.indexOf("/sso/userid=") + 12)
                    getUserInfoByUserId(userId)
                }
            }
            // The super result is returned even after the id has been extracted, so the WebView
            // still follows the redirect while the login request runs.
            return super.shouldOverrideUrlLoading(view, url)
        }
    }
    /**
     * Forwards the permissions the page asks for to the top activity through PermissionUtils, with
     * empty grant and deny callbacks, and returns false.
     */
    private val mPermissionInterceptor = PermissionInterceptor { source, permissions, target ->
        PermissionUtils.requestOnTopActivity({}, {}, *permissions)
        false
    }

    /**
     * Fills the shared config for the channel and returns that same object. The three OAuth
     * channels put a URL-encoded device id in the query, plus themeType 2 on a tablet or 1 on a
     * phone. The fallback branch sets only an error title and leaves url unchanged.
     */
    fun buildWebConfig(loginChannel: AppLoginChannel): MKWebConfig {
        when (loginChannel) {
            AppLoginChannel.QQEdu -> {
                config.url =
                    "https://files-a.example/resource/common/html/zhiqilogin.html?service_domain=https://api-a.example"
                config.title = "腾讯教育号"
            }
            AppLoginChannel.Lhq -> {
                config.url = "https://portal-a.example/600341/600341-71178/Login/index.html?" +
                    "domain=https://api-a.example"
                config.title = "示例区平台"
            }
            AppLoginChannel.DsyzZhxy -> {
                config.url = "https://school-a.example/sso_mobile.html"
                config.title = "智慧校园融合平台"
            }
            AppLoginChannel.NjeduJlwx -> {
                config.url = "https://login-a.example/SignInapp.aspx"
                config.title = "示例门户"
            }
            AppLoginChannel.AhjyglTelit -> {
                config.url = String.format(
                    "https://oauth-a.example/sso-oauth/client/login?deviceId=%s&themeType=%s",
                    NumberUtils.encodeParam(getDeviceId()), if (ScreenSizeUtils.isPad()) "2" else "1"
                )
                config.title = "示例云平台 1"
            }
            AppLoginChannel.AhjyglDatedu -> {
                config.url = String.format(
                    "https://oauth-a.example/sso-oauth/client/login?deviceId=%s&themeType=%s",
                    NumberUtils.encodeParam(getDeviceId()), if (ScreenSizeUtils.isPad()) "2" else "1"
                )
                config.title = "示例云平台 C30"
            }
            AppLoginChannel.ShenMu -> {
                config.url = String.format(
                    "https://oauth-b.example/sso-oauth/client/login?deviceId=%s&themeType=%s",
                    NumberUtils.encodeParam(getDeviceId()), if (ScreenSizeUtils.isPad()) "2" else "1"
                )
                config.title = "示例市平台"
            }
            else -> {
                config.title = "登录渠道错误"
            }
        }
        return config
    }

    private inner class LoginJsBridge {
        /**
         * JavascriptInterface methods are called on a WebView background thread, so each one posts
         * its work to the main looper before touching the WebView or starting requests.
         */
        private val handler = Handler(Looper.getMainLooper())

        @JavascriptInterface
        fun funCallback(toKenID: String) {
            handler.post { getUserInfoByTokenId(toKenID) }
        }

        @JavascriptInterface
        fun loginSuccess(loginName: String?, tgt: String?) {
            // A null tgt is dropped without any feedback. A null loginName is stored as an empty
            // string.
            if (null != tgt) {
                handler.post {
                    // Reads the user agent from inside the page. Without suc_pad or suc_app the
                    // client is "pc"; otherwise it is "pad" or "app", depending on the current
                    // device rather than on which marker was found.
                    mAgentWeb.jsAccessEntrace.callJs("navigator.userAgent") { ua ->
                        val client = if (!ua.contains("suc_pad") && !ua.contains("suc_app")) {
                            "pc"
                        } else {
                            if (ScreenSizeUtils.isPad()) "pad" else "app"
                        }
                        validateTgt(client, loginName ?: "", tgt)
                    }
                }
            }
        }
    }

    /**
     * Login from a token id. The fetched user is saved with tokenID and isLogin set. Errors only
     * show a toast, and life(this) ties the subscription to this fragment's lifecycle.
     */
    private fun getUserInfoByTokenId(toKenID: String) {
        LoginAPI.getUserInfoByTokenId(toKenID)
            .compose(RxSchedulers.ioMain())
            .life(this)
            .subscribe({
                // 保存登录渠道
                AppConfig.loginChannel = fromChannel
                // 保存登录信息
                val userTemp = LoginUserBean("")
                userTemp.tokenID = toKenID
                userTemp.isLogin = true
                UserUtils.saveLoginUser(userTemp)
                // 记录使用信息
                UseRecordUtil.recordLogin(
                    it.user_name, it.realname, it.mobile, it.id, it.schoolid, UserInfo.userType(), UserInfo.userRole()
                )

                LoginHelper.saveLoginPoint(it)
                LoginHelper.onLoginSucceed(it, false)
            }, {
                ToastUtils.showMessage(it.message)
            }).isDisposed()
    }

    /**
     * Login from a user id. checkUserEnabled2 runs first, and its result feeds getLoginUserInfo2.
     * The saved bean keeps the user id, and no token is stored.
     */
    private fun getUserInfoByUserId(userId: String) {
        LoginAPI.checkUserEnabled2(userId)
            .flatMap {
                LoginAPI.getLoginUserInfo2(it)
            }
            .life(this)
            .subscribe({
                // 保存登录渠道
                AppConfig.loginChannel = fromChannel
                // 保存登录信息
                val userTemp = LoginUserBean(userId)
                UserUtils.saveLoginUser(userTemp)
                // 记录使用信息
                UseRecordUtil.recordLogin(
                    it.user_name, it.realname, it.mobile, it.id, it.schoolid, UserInfo.userType(), UserInfo.userRole()
                )

                LoginHelper.saveLoginPoint(it)
                LoginHelper.onLoginSucceed(it, false)
            }, {
                ToastUtils.showMessage(it.message)
            }).isDisposed()
    }

    private fun validateTgt(client: String, loginName: String, tgt: String) {
        // Observable.just delays choosing the endpoint until subscription. ShenMu uses its own
        // validator; AhjyglTelit passes "telit", and every other channel passes "iclass". The
        // result then passes through the same enabled-check and user-info steps as the user-id
        // login.
        val get = Observable.just(fromChannel).flatMap {
            if (fromChannel == AppLoginChannel.ShenMu) {
                LoginAPI.validateShenmuTgt2(tgt, client)
            } else {
                LoginAPI.validateTgt2(
                    tgt, client, if (fromChannel == AppLoginChannel.AhjyglTelit) "telit" else "iclass"
                )
            }
        }.flatMap {
            LoginAPI.checkUserEnabled2(it)
        }.flatMap {
            LoginAPI.getLoginUserInfo2(it)
        }.compose(RxSchedulers.ioMain())
        get.life(this).subscribe({
            // 保存登录渠道
            AppConfig.loginChannel = fromChannel
            // 保存登录信息
            val userTemp = LoginUserBean("")
            // This route stores loginName and tgt instead of a token id; onVisible reads loginName
            // back for the Ahjygl channels.
            userTemp.loginName = loginName
            userTemp.tgt = tgt
            userTemp.isLogin = true
            UserUtils.saveLoginUser(userTemp)
            // 记录使用信息
            UseRecordUtil.recordLogin(
                it.user_name, it.realname, it.mobile, it.id, it.schoolid, UserInfo.userType(), UserInfo.userRole()
            )

            LoginHelper.saveLoginPoint(it)
            LoginHelper.onLoginSucceed(it, false)
        }, {
            ToastUtils.showMessage(it.message)
        })
    }

    private fun reloadWebPage() {
        // Loading about:blank first clears the current page, so the login URL is loaded fresh even
        // if it is the same address.
        mAgentWeb.urlLoader.loadUrl("about:blank")
        mAgentWeb.urlLoader.loadUrl(config.url)
    }

    private fun getDeviceId(): String {
        // Fallback order is stored id, then device serial, then MAC address, then a random id. The
        // result is always written back, so later calls return the first value chosen. For
        // example, an empty store and an empty serial mean the MAC address is kept from then on.
        var deviceId: String = AppPrefs.getDeviceId()
        when {
            TextUtils.isEmpty(deviceId) -> {
                deviceId = DeviceUtils.deviceSerial()
            }
        }
        when {
            TextUtils.isEmpty(deviceId) -> {
                deviceId = DeviceUtils.macAddress()
            }
        }
        when {
            TextUtils.isEmpty(deviceId) -> {
                deviceId = NumberUtils.randomId()
            }
        }
        AppPrefs.setDeviceId(deviceId)
        return deviceId
    }

    /**
     * The settings object only records which AgentWeb it belongs to; all other behaviour is
     * inherited from AbsAgentWebSettings.
     */
    fun createAgentWebSetting(): IAgentWebSettings<*> = object : AbsAgentWebSettings() {
        override fun bindAgentWebSupport(agentWeb: AgentWeb) {
            this.mAgentWeb = agentWeb
        }
    }
}
