/*
 * Hosts a web page inside a fragment on the X5 kernel through AgentWebX5, driven by an MKWebConfig
 * that newInstance serialises into the arguments and initView parses back. initView sets up the
 * title bar and the docked or floating tool button from that config. It then calls initAgentWeb,
 * which builds the web view with its clients, user agent, download handling, JavaScript bridge
 * handlers and file-chooser listener. The web and chrome clients report navigation back to refresh
 * the close button and title, and the tool button opens MorePopupView, whose choices return
 * through onSelect. bridgeWebView and agentWeb are lateinit and assigned in initAgentWeb, so back
 * handling, menu actions and onDestroyView assume initView has already run.
 */
package com.drabelia.mkwebview.x5webview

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
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels

import com.coorchice.library.SuperTextView
import com.gyf.immersionbar.ImmersionBar
import com.just.agentwebX5.AgentWebX5
import com.just.agentwebX5.DefaultWebClient
import com.just.agentwebX5.MiddleWareWebChromeBase
import com.just.agentwebX5.PermissionInterceptor
import com.just.agentwebX5.WebDefaultSettingsManager
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.pointreport.model.PointWork
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.RegexUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.R
import com.drabelia.mkwebview.WebCacheUtil
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.OrientationViewModel
import com.drabelia.mkwebview.model.PointJs
import com.drabelia.mkwebview.moreview.MorePopupView
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebViewClient

import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse

import bean.MorePopBean

import app.popup.PopupHelper.Companion.showDialog

import java.io.File
import java.util.Arrays

import kotlin.math.abs

/**
 * 基于腾讯X5内核 封装 AgentWebX5
 */
open class MKX5WebViewFragment(layoutId: Int = R.layout.fragment_mkwebview) : BaseFragment(layoutId),
    MorePopupView.OnSelectListener {

    /**
     * use MKX5WebViewFragment.newInstance(MKWebConfig)
     */
    companion object Factory {
        /**
         * Serialises the config to JSON under the "config" key, which initView reads back, so the
         * two keys must stay in step. A config that fails to parse there leaves the default
         * MKWebConfig in place.
         */
        fun newInstance(mkWebConfig: MKWebConfig): MKX5WebViewFragment {
            val args = Bundle()
            val json = GsonUtil.toJson(mkWebConfig)
            args.putString("config", json)
            val fragment = MKX5WebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to the host activity, so the supportRotation flag written by the orientation bridge
     * handler is seen by anything else in that activity that reads the same view model.
     */
    private val orientationViewModel by activityViewModels<OrientationViewModel>()

    /**
     * Both are assigned only inside initAgentWeb; reading either one before initView has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bridgeWebView: FixedX5BridgeWebView
    lateinit var agentWeb: AgentWebX5

    /**
     * Caches the header TextView found in initView; setCommonTitle looks it up again if it is
     * still null.
     */
    var titleView: TextView? = null
        private set
    /**
     * Replaced once from the arguments in initView; the orientation bridge handler later writes
     * its portrait and landscape fields in place.
     */
    var webConfig: MKWebConfig = MKWebConfig()
        private set

    /**
     * Registered with AgentWebX5 as middleware, so each override calls super to keep the chain
     * running before it adds its own work.
     */
    private val webChromeClient = object : MiddleWareWebChromeBase() {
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
            // Forwards progress to the listener, then refreshes the close button on any progress
            // of at least 1, so its visibility tracks history as soon as a page starts loading.
            webViewListener?.onProgressChanged(view, newProgress)
            Log.i("Info", "onProgressChanged:")
            if (newProgress >= 1) {
                updateCloseVisibility()
            }
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (webConfig.showWebTitle) {
                // Only when showWebTitle is set does the page title replace the header; a null
                // page title falls back to the configured title.
                titleView?.text = title ?: webConfig.title
            }
        }

        // 主要用在选择相册与直接拍照  仿WebChromeClient
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // Read once into a local so the null check and the call see the same listener.
            // initAgentWeb always installs one, so the super fallback applies only while no
            // listener is set.
            val listener = webViewListener
            return if (listener != null) {
                listener.onShowFileChooser(fileChooserParams.acceptTypes, filePathCallback)
            } else {
                super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
            }
        }

    }
    /**
     * Receives progress and file-chooser requests; setWebViewListener replaces whatever was here
     * before.
     */
    private var webViewListener: WebChromeListener? = null

    /**
     * 退出当前 MKX5WebViewFragment
     */
    private fun exitPage() {
        // Pops this fragment when supportDelegate.g() returns true; otherwise finishes the whole
        // hosting activity.
        if (supportDelegate.g()) {
            pop()
        } else {
            _mActivity.finish()
        }
    }

    /**
     * Order matters: the config is parsed first because every visibility and style choice below
     * reads it. initAgentWeb runs last and assigns bridgeWebView, which the menu click handler and
     * back handling use later.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        //对fileUri的暴露 进行临时解禁
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()


        // Missing arguments or unparseable JSON leave the default webConfig untouched.
        arguments?.let {
            val webConfig = GsonUtil.fromJson(it.getString("config"), MKWebConfig::class.java)
            webConfig?.let {
                this.webConfig = it
            }
        }
        // 根据配置确定需要显示顶部栏
        // 右侧域名按钮
        val tvRightTitle = findViewById<SuperTextView>(R.id.tv_right_title)
        // 顶部栏
        val commonTitle = findViewById<ViewGroup>(R.id.common_title)

        commonTitle?.visibility = if (webConfig.showNav) View.VISIBLE else View.GONE

        tvRightTitle?.visibility = if (webConfig.showWebViewTool) View.VISIBLE else View.GONE

        // 顶部栏标题
        titleView = findViewById<TextView>(R.id.tv_common_title)
        titleView?.text = webConfig.title

        // 顶部栏左侧返回按钮
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            // Goes through the same path as the system back key, so it steps back through web
            // history before closing the page.
            onBackPressedSupport()
        }
        // 顶部栏左侧关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            // Closes outright, ignoring both web history and the finishAlter confirmation.
            exitPage()
        }

        // The popup lists are rebuilt on every click so the entries reflect the current history; a
        // bean is kept only if its id is listed in the config.
        tvRightTitle?.setOnClickListener { view ->
            val morePopBeans = mutableListOf<MorePopBean>()
            listOf(
                MorePopBean(51, "更多", "mkweb_icon_more")
            ).forEach {
                if (webConfig.containsIds(it.id)) {
                    morePopBeans.add(it)
                }
            }
            val webPopBeans = mutableListOf<MorePopBean>()
            listOf(
                MorePopBean(1, "刷新", "mkweb_icon_refresh"),
                MorePopBean(2, "清空缓存刷新", "mkweb_icon_cleanrefresh"),
                MorePopBean(3, "复制链接", "mkweb_icon_copy"),
                MorePopBean(4, "在浏览器中打开", "mkweb_icon_browser"),
                MorePopBean(5, "返回上一网页", "mkweb_icon_back"),
                MorePopBean(6, "显示下一网页", "mkweb_icon_forward"),
                MorePopBean(7, "返回首页", "mkweb_icon_home"),
                MorePopBean(8, "关闭", "mkweb_icon_close_b"),
                MorePopBean(9, "打开Chrome调试功能", "mkweb_icon_chrome")
            ).forEach {
                // Back (5) and home (7) also need back history, and forward (6) needs forward
                // history. For example, on the first page with ids 1, 5 and 7 configured, only
                // refresh is listed.
                if (
                    webConfig.containsIds(it.id)
                    && (it.id != 5 || bridgeWebView.canGoBack())
                    && (it.id != 6 || bridgeWebView.canGoForward())
                    && (it.id != 7 || bridgeWebView.canGoBack())
                ) {
                    webPopBeans.add(it)
                }
            }
            // With hiddenWebViewToolTitle set the popup header is empty; otherwise it names the
            // host of the current URL, as extracted by extractHost.
            val title =
                if (webConfig.hiddenWebViewToolTitle) "" else "网页由 ${extractHost(bridgeWebView.getUrl())} 提供"
            MorePopupView.show(context, this@MKX5WebViewFragment, title, morePopBeans, webPopBeans)
        }


        // With showNav the button is docked into the title bar; without it, the button is styled
        // as a translucent floating button that the user can drag vertically.
        if (webConfig.showWebViewTool) {
            if (webConfig.showNav) {
                // 与顶部栏拼接
                tvRightTitle?.let {
                    it.setTextColor(Color.WHITE)
                    it.setStrokeColor(0)
                    it.setStrokeWidth(0f)
                    it.setSolid(0)
                    it.setCorner(0f)
                    // 固定在顶部栏右下角
                    it.setOnTouchListener(null)
                    // Posted so the title bar has been laid out and its height is known before the
                    // button is stretched to match it.
                    commonTitle?.post {
                        val lp = it.layoutParams
                        lp.height = commonTitle.height
                        it.layoutParams = lp
                    }
                }
            } else {
                // 悬浮Button 设置样式 并可拖拽
                tvRightTitle?.let {
                    // Floating style: grey text and border on a semi-transparent white fill. The
                    // drag slop is a quarter of the dp_18 dimension, rounded down by integer
                    // division.
                    it.setTextColor(ResourceExt.parseColor("#777777"))
                    it.setStrokeColor(ResourceExt.parseColor("#DDDDDD"))
                    it.setStrokeWidth(ResourceExt.dimenPx(R.dimen.dp_1).toFloat())
                    it.setSolid(ResourceExt.parseColor("#AFFFFFFF"))
                    it.setCorner(ResourceExt.dimenPx(R.dimen.dp_5).toFloat())
                    // 设置拖拽事件
                    it.setOnTouchListener(
                        DragTouchListener(it, ResourceExt.dimenPx(R.dimen.dp_18) / 4)
                    )
                }
            }
        }

        // Without the nav bar the page reaches the top of the screen, so ImmersionBar paints the
        // status bar black and its keyboard handling is enabled.
        if (!webConfig.showNav) {
            ImmersionBar.with(this)
                .statusBarColor(android.R.color.black)
                .keyboardEnable(true)
                .init()
        }

        // 网页
        initAgentWeb(webConfig.url)

    }

    /**
     * 根据 canGoBack() 与配置 控制页面左上角关闭按钮的显示隐藏
     */
    protected fun updateCloseVisibility() {
        // Close is shown only when there is back history and backAlwaysClose is off. In every
        // other case back already closes the page, so the button is hidden.
        findViewById<View>(R.id.iv_close)?.visibility =
            if (!webConfig.backAlwaysClose && bridgeWebView.canGoBack()) View.VISIBLE else View.GONE
    }

    /**
     * 设置顶部栏标题文本
     */
    fun setCommonTitle(title: String) {
        // Lets callers set the title before initView has cached the view; if the layout has no
        // such view, nothing is set.
        if (titleView == null) {
            titleView = findViewById<TextView>(R.id.tv_common_title)
        }
        titleView?.text = title
    }

    /**
     * 设置标题栏是否显示
     */
    fun setTitleBarVisible(visible: Boolean) {
        // Looks the view up on every call rather than caching it, so it works whenever the
        // fragment's view exists.
        findViewById<ViewGroup>(R.id.common_title)?.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Always returns true, so the back press is consumed here. It navigates web history when
     * allowed; otherwise it closes the page, asking for confirmation first when finishAlter is
     * set.
     */
    override fun onBackPressedSupport(): Boolean {
        // 如果webview能退回上一页，点击webview退回按钮会退回上一页，否则会退出webviewActivity
        if (!webConfig.backAlwaysClose && bridgeWebView.canGoBack()) {
            bridgeWebView.goBack()
        } else {
            if (webConfig.finishAlter) {
                // The page closes only through the dialog's action callback.
                context.showDialog(
                    "是否关闭页面"
                ) {
                    exitPage()
                }
            } else {
                exitPage()
            }
        }
        return true
    }

    /**
     * 创建 AgentWebX5 并加载网页
     */
    private fun initAgentWeb(url: String) {
        // The web view is created before the builder runs. createWebViewClient wraps this same
        // bridgeWebView in its bridge client, and setWebView hands this instance to AgentWebX5.
        val agentContainerLayout = findViewById<FrameLayout>(R.id.fl_content)
        bridgeWebView = FixedX5BridgeWebView(context)

        bridgeWebView.getX5WebViewExtension()
        LogUtils.eTag("initAgentWeb", "开启失败")

        val agentBuilder = AgentWebX5.with(this).setAgentWebParent(
            agentContainerLayout!!,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, -1
            )
        )
        // Fixes strict security, disallows the default client from opening other pages externally,
        // and installs the custom clients, permission interceptor and user-agent settings. go(url)
        // then starts the first load.
        agentWeb = agentBuilder
            .setIndicatorColorWithHeight(-1, 3)
            .setWebViewClient(createWebViewClient())
            .setWebChromeClient(createIndicatorController())
            .setPermissionInterceptor(createPermissionInterceptor())
            .setSecurityType(AgentWebX5.SecurityType.strict)
            .useMiddleWareWebChrome(webChromeClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            // 复写用户代理
            .setWebSettings(createUserAgentClient())
            // 自定义Webview Ws注册方法 wv.method
            .setWebView(bridgeWebView)
            .createAgentWeb()
            .ready()
            .go(url).also {
                LogUtils.info("MKX5WebViewFragment", "加载url = $url")
            }

        // The long-click result controls text selection: supportLongClick true makes the listener
        // return false, so the selection popup can appear.
        bridgeWebView.setLongClickable(true)
        bridgeWebView.setOnLongClickListener { v: View? ->
            // 返回false会弹出文本选择框，返回true不会
            !webConfig.supportLongClick
        }

        // 校正webview左右抖动
        agentWeb.webCreator.get().overScrollMode = View.OVER_SCROLL_NEVER
        // 配置一下 WebSettings 属性
        agentWeb.webSettings.webSettings.setAllowContentAccess(true)
        // Set after createAgentWeb, so these values apply to the live settings object. JavaScript
        // is needed by the bridge handlers registered below, since pages call them from script.
        agentWeb.webSettings.webSettings.setAllowFileAccess(true)
        agentWeb.webSettings.webSettings.setUseWideViewPort(true)
        agentWeb.webSettings.webSettings.setLoadWithOverviewMode(true)
        agentWeb.webSettings.webSettings.setJavaScriptEnabled(true)
        agentWeb.webSettings.webSettings.setDatabaseEnabled(true)
        agentWeb.webSettings.webSettings.setDomStorageEnabled(true)

        // The app never saves downloads itself. When supportDownload is on, the URL is handed to
        // any external app that handles ACTION_VIEW, and a missing handler or a bad URL is
        // reported by toast.
        bridgeWebView.setDownloadListener { url, _, _, _, _ ->
            LogUtils.iTag("MKX5WebViewFragment", "WebViewClient -- setDownloadListener -- url:$url")
            // 根据MKWebConfig配置
            if (webConfig.supportDownload) {
                try {
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    _mActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("不支持下载")
                }
            } else {
                ToastUtils.show("禁止下载")
            }
        }

        /**
         * H5返回事件
         */
        bridgeWebView.registerHandler("back") { data, _ ->
            exitPage()
        }

        // Logs page messages shorter than 1000 characters; longer payloads are dropped without any
        // notice.
        bridgeWebView.registerHandler("datedulogi") { data, _ ->
            if (data.length < 1e3) {
                LogUtils.info(data)
            }
        }

        // 网页智能作业埋点
        bridgeWebView.registerHandler("savepoint") { data, _ ->
            val point = GsonUtil.fromJson(data, PointJs::class.java)
            // JSON that fails to parse yields null and the point is skipped. Otherwise its fields
            // are copied into a PointNormal record saved under point.cls, with the data string
            // converted to a map.
            LogUtils.iTag("MKX5WebViewFragment", "网页埋点 $data")
            point?.let {
                PointNormal.save(point.cls) {
                    this.operation_id = point.operationId
                    this.handle_time = point.handleTime
                    this.operation_type = point.operationType
                    this.tea_id = point.teaId
                    this.stu_id = point.stuId
                    this.class_id = point.classId
                    this.operation_type = point.operationType
                    this.dy_data = GsonUtil.jsonToMap(point.data)
                }
            }
        }

        // 网页互动埋点
        bridgeWebView.registerHandler("saveinteractpoint") { data, _ ->
            val work = GsonUtil.fromJson(data, PointWork::class.java)
            // An empty or missing work_id is replaced by the literal "work_id" before saving, so
            // every saved record carries a non-empty key.
            LogUtils.iTag("MKX5WebViewFragment", "网页互动埋点 $data")
            work?.let {
                if (work.work_id.isNullOrEmpty()) work.work_id = "work_id"
                PointWork.save(work.cls, work.work_id) {
                    this.student_content = work.student_content
                    this.teacher_content = work.teacher_content
                    this.handle_time = work.handle_time
                    this.type = work.type
                    this.category = work.category
                }
            }
        }

        // 竖 横屏切换
        bridgeWebView.registerHandler("orientation") { data, _ ->
            when (data) {
                "supportRotation" -> {
                    // supportRotation lets the sensor choose the orientation. Portrait and
                    // landscape lock the activity and clear the flag, and any other string is
                    // ignored.
                    orientationViewModel.supportRotation = true
                    _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                }

                "portrait" -> {
                    webConfig.portrait = true
                    orientationViewModel.supportRotation = false
                    _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                }

                "landscape" -> {
                    webConfig.landscape = true
                    orientationViewModel.supportRotation = false
                    _mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
                }
            }
        }

        /**
         * 处理H5打开相册的方式
         */
        setWebViewListener(object : WebChromeListener {
            override fun onShowFileChooser(
                acceptTypes: Array<String>,
                filePathCallback: ValueCallback<Array<Uri>>
            ): Boolean {
                // When the fragment is detached, this returns true without showing any chooser.
                if (context == null) return true
                // Permission is requested with a rationale. The grant block builds and launches
                // the chooser, while the denial block answers the page with an empty array so its
                // file input is released.
                PermissionUtils.requestWithRationale(
                    ActivityHolder.getTopActivity(), true, {
                        try {
                            // Fixed paths under the files directory, so each new capture
                            // overwrites the previous photo or video. The URIs built below are
                            // where the camera apps write.
                            val imageStorageDir = File(getImageFilePath())
                            val videoStorageDir = File(getVideoFilePath())
                            val imageUri: Uri
                            val videoUri: Uri
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // From API 24 on, a content URI is built from the FileProvider
                                // authority packageName + ".fileProvider", and getUriForFile
                                // throws if no provider matches it. Below API 24 a plain file URI
                                // is used.
                                val authority = context!!.packageName + ".fileProvider"
                                imageUri = FileProvider.getUriForFile(
                                    _mActivity, authority, imageStorageDir
                                )
                                videoUri = FileProvider.getUriForFile(
                                    _mActivity, authority, videoStorageDir
                                )
                            } else {
                                imageUri = Uri.fromFile(imageStorageDir)
                                videoUri = Uri.fromFile(videoStorageDir)
                            }

                            // 实现了多种方式选择 相机/相册/文件.
                            val extraIntents = ArrayList<Intent>()
                            // 相机
                            if (acceptsType(acceptTypes, "image/*")) {
                                // 图片
                                val takePhotoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                // The output target is attached only when a camera app resolves,
                                // but the intent is added to the choices either way.
                                if (takePhotoIntent.resolveActivity(context!!.packageManager) != null) {
                                    takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
                                }
                                extraIntents.add(takePhotoIntent)
                            }
                            // 文件选择弹框的 视频出拍摄
                            if (acceptsType(acceptTypes, "video/*")) {
                                val takeVideoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                if (takeVideoIntent.resolveActivity(context!!.packageManager) != null) {
                                    takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri)
                                }
                                extraIntents.add(takeVideoIntent)
                            }

                            // 选择文件
                            val intent1 = Intent(Intent.ACTION_GET_CONTENT)
                            intent1.addCategory(Intent.CATEGORY_OPENABLE)

                            if (acceptTypes.isEmpty() || (acceptTypes.size == 1 && acceptTypes[0].isEmpty())) {
                                intent1.type = "*/*"
                            } else if (acceptTypes.size == 1) {
                                intent1.type = acceptTypes[0]
                            } else {
                                intent1.type = "*/*"
                                intent1.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                            }
                            extraIntents.add(intent1)

                            // 选择相册
                            val intent = Intent(
                                Intent.ACTION_PICK, MediaStore.getMediaScannerUri()
                            )

                            // 根据网页上的 <input accept=""> 筛选文件
                            if (acceptTypes.isEmpty() || (acceptTypes.size == 1 && acceptTypes[0].isEmpty())) {
                                // The gallery pick uses the same type rule and becomes the
                                // chooser's main intent, while the capture and file intents are
                                // offered as extra initial choices.
                                intent.type = "*/*"
                            } else if (acceptTypes.size == 1) {
                                intent.type = acceptTypes[0]
                            } else {
                                intent.type = "*/*"
                                intent.putExtra(Intent.EXTRA_MIME_TYPES, acceptTypes)
                            }

                            val chooserIntent = Intent.createChooser(intent, "选择文件")
                            chooserIntent.putExtra(
                                Intent.EXTRA_INITIAL_INTENTS, extraIntents.toTypedArray()
                            )

                            // The result arrives later in the launcher callback, and each outcome
                            // passes exactly one array to filePathCallback.
                            val launcher = DLauncher.ofFragment(this@MKX5WebViewFragment)
                            launcher.launchIntent(chooserIntent)
                            { resultCode, data ->
                                if (resultCode == Activity.RESULT_OK) {
                                    // 相册
                                    val result = data?.data
                                    // A returned data URI means a file was picked. Capture apps
                                    // that write to EXTRA_OUTPUT usually return no data, so the
                                    // image file's existence decides between the photo target and
                                    // the video target.
                                    if (result != null) {
                                        Log.v(
                                            "MKX5WebViewFragment",
                                            "MKX5WebViewFragment # result.getPath()=" + result.path
                                        )
                                        filePathCallback.onReceiveValue(arrayOf(result))
                                    } else {
                                        if (FileUtils2.isFileExists(
                                                imageStorageDir.absolutePath
                                            )
                                        ) {
                                            // 拍图的
                                            Log.v(
                                                "MKX5WebViewFragment",
                                                "MKX5WebViewFragment # result.getPath()=" + imageUri
                                            )
                                            filePathCallback.onReceiveValue(arrayOf(imageUri))
                                        } else {
                                            // 拍视频的
                                            Log.v(
                                                "MKX5WebViewFragment",
                                                "MKX5WebViewFragment # result.getPath()=" + videoUri
                                            )
                                            filePathCallback.onReceiveValue(arrayOf(videoUri))
                                        }
                                    }
                                } else {
                                    // Cancel or failure answers with an empty array; a web view
                                    // file input stays blocked until its callback receives a
                                    // value.
                                    filePathCallback.onReceiveValue(arrayOf())
                                }
                            }

                        } catch (e: Exception) {
                            // Any failure while building the intents, such as a FileProvider
                            // error, still answers the page with an empty array and shows the
                            // exception message.
                            filePathCallback.onReceiveValue(arrayOf())
                            ToastUtils.show(e.localizedMessage)
                        }
                    }, {
                        // 访问被拒绝
                        filePathCallback.onReceiveValue(arrayOf())
                        ToastUtils.show("没有权限选择文件")
                    }, Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                // True tells the web view that the chooser is handled here, even while the
                // permission prompt is still pending.
                return true
            }
        })
    }

    /**
     * Webview 权限拦截器
     */
    protected open fun createPermissionInterceptor(): PermissionInterceptor {
        // Logs each web permission request and returns false for every one of them; subclasses can
        // override this.
        return PermissionInterceptor { url, permissions, action ->
            LogUtils.iTag(
                "MKX5WebViewFragment",
                "mPermissionInterceptor -- intercept -- permissions:" + Arrays.toString(permissions) + " action:" + action
            )
            false
        }
    }

    /**
     * Returns a plain WebChromeClient; the fragment's own chrome behaviour comes from the
     * middleware webChromeClient.
     */
    private fun createIndicatorController(): WebChromeClient {
        return WebChromeClient()
    }

    /**
     * super.toSetting runs first so webSettings exists. Tokens are then appended one at a time to
     * the existing user agent: two fixed version tokens, an app token carrying productId, version
     * name and version code, and " 17 " when add17external is set. configureWebSettings is applied
     * last as the subclass hook.
     */
    private fun createUserAgentClient(): com.just.agentwebX5.WebSettings<*> {
        return object : WebDefaultSettingsManager() {
            override fun toSetting(webView: WebView): com.just.agentwebX5.WebSettings<*> {
                super.toSetting(webView)
                webSettings.let { it.setUserAgentString(it.userAgentString + " AndroidVersion(1)datedu ") }
                webSettings.let { it.setUserAgentString(it.userAgentString + " MKAPPJSVersion(1) ") }
                webSettings.let {
                    it.setUserAgentString(it.userAgentString + " DrabeLiaAPP(android,1,${webConfig.productId},${AppInfo.getVersionName()},${AppInfo.getVersionCode()}) ")
                }
                if (webConfig.add17external) {
                    webSettings.let { it.setUserAgentString(it.userAgentString + " 17 ") }
                }

                configureWebSettings(webSettings)
                return this
            }
        }

    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {
            /**
             * Built when createWebViewClient runs, which must come after bridgeWebView is
             * assigned. Page-finished events and bridge-scheme URL loads are routed through it.
             */
            private val bridgeClient = X5BridgeWebViewClient(bridgeWebView)

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                bridgeClient.onPageFinished(view, url)
                LogUtils.iTag(
                    "MKX5WebViewFragment",
                    "WebViewClient -- onPageFinished -- url:$url" + TimeUtils.formatNow("HH:mm:ss")
                )
                // Refreshes the close button once the finished page has settled the history.
                updateCloseVisibility()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                LogUtils.iTag(
                    "MKX5WebViewFragment",
                    "WebViewClient -- onPageStarted -- url:" + url + TimeUtils.formatNow("HH:mm:ss")
                )
            }

            override fun onReceivedError(
                webView: WebView, resourceRequest: WebResourceRequest, resourceError: WebResourceError
            ) {
                super.onReceivedError(webView, resourceRequest, resourceError)
                // Below API 23 the error still reaches super but is not logged.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return
                }
                LogUtils.iTag(
                    "MKX5WebViewFragment",
                    "WebViewClient -- onReceivedError -- request:" + resourceRequest.url + " error:" + resourceError.errorCode + " " + resourceError.description
                )
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                LogUtils.iTag(
                    "MKX5WebViewFragment",
                    "WebViewClient -- onReceivedHttpError -- requesturl:" + request.url + " errorResponse:" + errorResponse
                )
                super.onReceivedHttpError(view, request, errorResponse)
            }

            // 当某个各个link被点击的时候的callback
            override fun shouldOverrideUrlLoading(pWebView: WebView, url: String): Boolean {
                LogUtils.iTag("MKX5WebViewFragment", "WebViewClient -- shouldOverrideUrlLoading -- url:$url")

                // http, https, file and the two bridge schemes go to the bridge client, whose
                // result decides the load. Any other scheme never loads in the web view: forbidden
                // schemes get a toast, the rest go to an external app, and true is returned in
                // both cases.
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("wvjbscheme://") || url.startsWith(
                        "yy://"
                    ) || url.startsWith("file:///")
                ) {
                    return bridgeClient.shouldOverrideUrlLoading(pWebView, url)
                } else {
                    if (webConfig.isForbiddenProtocol(getSchemePrefix(url))) {
                        ToastUtils.show("禁止打开此地址")
                    } else {
                        try {
                            val intent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            _mActivity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ToastUtils.show("不支持打开")
                        }
                    }
                    return true
                }
            }
        }
    }

    /**
     * 判断是否包含某种 type
     */
    fun acceptsType(acceptTypes: Array<String>, acceptType: String): Boolean {
        if (acceptTypes.isEmpty()) return true
        for (type in acceptTypes) {
            if (type == acceptType || type == "*/*" || type.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Overridable base directory for the capture files; by default it is the app's internal files
     * directory.
     */
    open fun getFilesDirPath(): String {
        return AppContextHolder.getContext().filesDir.absolutePath
    }

    /**
     * Returns the same path on every call, so all photo captures share one file;
     * FileUtils2.prepareFile is called on it before the path is returned.
     */
    open fun getImageFilePath(): String {
        val imageFilePath = "${getFilesDirPath()}/webview_image.jpg"
        FileUtils2.prepareFile(imageFilePath)
        return imageFilePath
    }

    open fun getVideoFilePath(): String {
        val videoFilePath = "${getFilesDirPath()}/webview_video.mp4"
        FileUtils2.prepareFile(videoFilePath)
        return videoFilePath
    }

    /**
     * Subclass hook called from the user-agent settings. The defaults refuse mixed content, turn
     * off password saving and enable DOM storage.
     */
    protected open fun configureWebSettings(webSettings: WebSettings): WebSettings {
        webSettings.mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.savePassword = false
        webSettings.domStorageEnabled = true
        return webSettings
    }

    private fun extractHost(url: String?): String {
        if (url == null) return ""
        // 正则表达式模式，用于匹配主机名
        val pattern = "(?<=://)([\\w-]+\\.)+[\\w-]+(?<=/?)"
        // 使用正则表达式匹配 URL 中的主机名
        val matches = RegexUtils.getMatches(pattern, url)
        // 提取匹配到的主机名
        var host = if (matches?.isNotEmpty() == true) matches[0] else ""
        host = host.replace("/", "")
        return host
    }

    /**
     * Cuts the URL up to and including its first colon, and adds "//" when the URL continues with
     * it.
     */
    private fun getSchemePrefix(url: String?): String {
        return if (url != null) {
            url.substring(0, url.indexOf(":") + 1).let { if (url.startsWith("$it//")) "$it//" else it }
        } else {
            ""
        }
    }

    /**
     * 监听拖动 更改y的值
     */
    private class DragTouchListener(private val view: View, private val touchSlop: Int) :
        View.OnTouchListener {
        /**
         * downX and downY hold the press point, and offsetX and offsetY hold the gap between the
         * view's origin and the finger. moved stays true until the finger leaves the slop square,
         * which marks the gesture as a tap.
         */
        private var downX = 0f
        private var downY = 0f
        private var offsetX = 0f
        private var offsetY = 0f
        private var moved = false
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val x = event.rawX
            val y = event.rawY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    moved = true
                    downX = x
                    downY = y
                    // Keeping this offset lets the view follow the finger without its origin
                    // jumping to the touch point.
                    offsetX = view.x - event.rawX
                    offsetY = view.y - event.rawY
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // A move inside the slop on both axes is swallowed. Once the finger leaves it,
                    // moved turns false for the rest of the gesture and dragging begins.
                    if (abs(x - downX) < touchSlop && abs(y - downY) < touchSlop && moved) {
                        moved = true
                        return true
                    }
                    moved = false
                    val parent = view.parent
                    var newX = event.rawX + offsetX
                    var newY = event.rawY + offsetY
                    // Clamped to the parent's bounds: with a parent 1000 tall and a view 100 tall,
                    // a target of 950 becomes 900 and -20 becomes 0. newX is clamped too but never
                    // applied.
                    if (parent is View) {
                        newX = newX.coerceAtLeast(0f)
                        newX = newX.coerceAtMost((parent.width - view.width).toFloat())
                        newY = newY.coerceAtLeast(0f)
                        newY = newY.coerceAtMost((parent.height - view.height).toFloat())
                    }
                    // 仅拖动上下
                    view.y = newY
                    return true
                }

                // A press that never left the slop counts as a click, so the tool button still
                // opens its menu when tapped.
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    // 仅拖动上下
                    if (x - downX < touchSlop && moved) {
                        view.performClick()
                    }
                }

                else -> return false
            }
            return true
        }
    }

    /**
     * Supplied through setWebViewListener. Progress has an empty default, while onShowFileChooser
     * must answer filePathCallback and return whether it handled the request.
     */
    interface WebChromeListener {
        fun onProgressChanged(view: WebView?, newProgress: Int) {}

        /**
         * 处理web页面在选择文件时
         */
        fun onShowFileChooser(acceptTypes: Array<String>, filePathCallback: ValueCallback<Array<Uri>>): Boolean
    }

    /**
     * 弹出菜单点击的事件
     */
    override fun onSelect(id: Int) {
        // Ids match the MorePopBean entries built in initView; unknown ids, including 51, do
        // nothing here.
        when (id) {
            // 刷新
            1 -> agentWeb.loader.reload()

            // 清空缓存刷新
            2 -> {
                // Caches are cleared off the main thread. On success the view first loads
                // about:blank and then the configured start URL, not the page that was showing.
                Coroutine.async {
                    WebCacheUtil.clearWebViewCache()
                    com.just.agentweb.AgentWebConfig.clearDiskCache(AppContextHolder.getContext())
                }.onSuccess {
                    agentWeb.loader.loadUrl("about:blank")
                    agentWeb.loader.loadUrl(webConfig.url)
                }
            }

            // 复制链接
            3 -> {
                // Without a context or clipboard service the copy is skipped, but the toast is
                // still shown.
                val cm = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                // 将文本内容放到系统剪贴板里
                val data = ClipData.newPlainText(null, bridgeWebView.getUrl())
                cm?.setPrimaryClip(data)
                ToastUtils.show("链接已复制")
            }

            // 浏览器中打开
            4 -> {
                // Opens the current URL in an external app; a missing handler or a null URL is
                // reported by toast.
                try {
                    val uri = Uri.parse(bridgeWebView.getUrl())
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    _mActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.show("不支持打开")
                }
            }

            // 返回上一网页
            5 -> bridgeWebView.goBack()

            // 显示下一网页
            6 -> bridgeWebView.goForward()

            // 返回首页
            7 -> bridgeWebView.loadUrl(webConfig.url)

            // 关闭
            8 -> exitPage()

            // 打开Chrome调试功能
            9 -> {
                // Turns on remote debugging for every web view in the process and enables logging;
                // nothing here turns either off again.
                WebView.setWebContentsDebuggingEnabled(true)
                LogUtils.getConfig().setLogEnabled(true)
                ToastUtils.show("调试已开启")
            }
        }
    }

    /**
     * Destroys the AgentWebX5 web view before the fragment's view is torn down; agentWeb must
     * already have been created by initView.
     */
    override fun onDestroyView() {
        // 释放资源
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroyView()
    }

    /**
     * Replaces the current listener. initAgentWeb installs the fragment's own file chooser, so a
     * later call overrides that chooser.
     */
    fun setWebViewListener(webViewListener: WebChromeListener) {
        this.webViewListener = webViewListener
    }
}
