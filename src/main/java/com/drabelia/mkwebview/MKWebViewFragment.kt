/*
 * Shows a web page in a fragment, driven by an MKWebConfig that newInstance stores as JSON in the
 * arguments and initView reads back. initView sets up the title bar, the tool button and the
 * status bar from the config, then setupAgentWeb builds a FixedBridgeWebView inside AgentWeb and
 * wires in custom clients, settings, a download listener, JS bridge handlers and a file-chooser
 * listener. Page events come back to the fragment to update the title and the close button, to
 * show fullscreen video in the window's decor view, and to change orientation. Orientation choices
 * are kept in both config and the activity-wide OrientationViewModel. Tool-menu picks arrive in
 * onSelect by numeric id, and because mBridgeWebView and mAgentWeb are lateinit, anything that
 * touches them needs setupAgentWeb to have run.
 */
package com.drabelia.mkwebview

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
import android.webkit.DownloadListener
import android.webkit.JsResult
import android.webkit.PermissionRequest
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

import androidx.core.content.FileProvider
import androidx.fragment.app.activityViewModels

import com.coorchice.library.SuperTextView
import com.github.lzyzsd.jsbridge.BridgeWebViewClient
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.MiddlewareWebChromeBase
import com.just.agentweb.PermissionInterceptor
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.parseColor
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toPx
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionHelper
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
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.model.MKWebConfig
import com.drabelia.mkwebview.model.OrientationViewModel
import com.drabelia.mkwebview.model.PointJs
import com.drabelia.mkwebview.moreview.MorePopupView

import bean.MorePopBean
import app.popup.PopupHelper
import app.popup.PopupHelper.Companion.showDialog
import com.drabelia.tchlogin.helper.LoginHelper

import java.io.File
import java.util.Arrays

import kotlin.math.abs

open class MKWebViewFragment @JvmOverloads constructor(layoutId: Int = R.layout.fragment_mkwebview) :
    BaseFragment(layoutId), MorePopupView.OnSelectListener {

    companion object{
        @JvmStatic
        fun newInstance(config: MKWebConfig): MKWebViewFragment {
            val args = Bundle()
            // The key "config" must match the key that initView reads. Otherwise the fragment
            // silently keeps a default MKWebConfig.
            args.putString("config", GsonUtil.toJsonString(config))
            val fragment = MKWebViewFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Starts as a default MKWebConfig and is replaced in initView when the arguments parse. The
     * object stays mutable: the "orientation" bridge handler writes its portrait and landscape
     * flags, and exitFullScreen later reads them.
     */
    var config = MKWebConfig()
        private set
    /**
     * Scoped to the host activity, so the supportRotation flag set by the bridge is shared with
     * other fragments of the same activity. exitFullScreen reads it first when it restores the
     * orientation.
     */
    private val orientationViewModel by activityViewModels<OrientationViewModel>()

    /**
     * Assigned only in setupAgentWeb. Reading it, or the bridgeWebView getter, before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBridgeWebView: FixedBridgeWebView
    val bridgeWebView: FixedBridgeWebView get() = mBridgeWebView
    lateinit var mAgentWeb: AgentWeb

    /**
     * Set in initView, or found lazily by setTitle if that runs first.
     */
    var titleView: TextView? = null
        private set
    /**
     * setupAgentWeb overwrites this with the built-in file-chooser listener. A listener passed to
     * setWebViewListener before initView is therefore lost, and one passed afterwards replaces the
     * built-in chooser.
     */
    private var webViewListener: WebViewListener? = null
    /**
     * Passed to AgentWeb as middleware, so its callbacks run and then forward to the chain through
     * the super calls. It feeds progress, title and file-chooser events back into the fragment.
     */
    private val chromeClient = object : MiddlewareWebChromeBase() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            Log.i("Info","onJsAlert:"+url)
            return super.onJsAlert(view, url, message, result)
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            webViewListener?.onProgressChanged3(view, newProgress)
            Log.i("Info","onProgressChanged:")
            // Progress 0 is skipped. From the first real progress report on, the close button is
            // brought in line with the current back history.
            if(newProgress>=1){
                updateCloseButtonVisibility()
            }
        }
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (config.showWebTitle) {
                // A null page title falls back to the configured title. When showWebTitle is
                // false, the configured title stays.
                titleView?.text = title ?: config.title
            }
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // 指定包名下不处理文件选择
            if(AppContextHolder.getApp().packageName=="com.exampleco.webpad") {
                return true
            }
            // When a listener is set, its return value goes to the WebView. With no listener, the
            // default chrome handling decides.
            return webViewListener?.onShowFileChooser2(fileChooserParams.acceptTypes, filePathCallback)?:super.onShowFileChooser(webView,filePathCallback,fileChooserParams)
        }
    }

    /**
     * Holds the fullscreen video view that enterFullScreen added to the decor view, with the
     * callback to notify when it goes away. A null customView means nothing is in fullscreen.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * Order matters: config is parsed first, because every later step reads it. setupAgentWeb runs
     * last, after the views and bars are configured.
     */
    override fun initView() {
        //android N 调用相机访问file://报错
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        builder.detectFileUriExposure()
        //解析传过来的参数
        arguments?.let { args ->
            GsonUtil.fromJson(args.getString("config"),MKWebConfig::class.java)?.let { config = it }
        }
        val tvRightTitle = findViewById<SuperTextView>(R.id.tv_right_title)
        // Either view lookup can return null if the layout lacks it. The safe calls below then
        // skip that part.
        val commonTitleLayout = findViewById<ViewGroup>(R.id.common_title)

        //根据配置显示或隐藏导航栏
        commonTitleLayout?.visibility = if(config.showNav) View.VISIBLE else View.GONE
        //根据配置显示或隐藏刷新等操作按钮
        tvRightTitle?.visibility = if(config.showWebViewTool) View.VISIBLE else View.GONE

        //加载页面标题
        titleView = findViewById<TextView>(R.id.tv_common_title)
        titleView?.text = config.title
        // 返回按钮
        findViewById<View>(R.id.iv_back)?.setOnClickListener { this.onBackPressedSupport() }

        // 关闭按钮
        findViewById<View>(R.id.iv_close)?.setOnClickListener {
            popOrFinish()
        }
        //点击弹出刷新等操作
        tvRightTitle?.setOnClickListener {
            // Both menu lists are rebuilt on every tap, so the filters use the current history.
            // The top row holds only id 51; the bottom row holds ids 1–9, each kept only if
            // config.containsIds allows it. Back (5) and Home (7) also need canGoBack, and Forward
            // (6) needs canGoForward. Example: on the first page with all ids allowed, the bottom
            // row shows 1–4, 8 and 9. The popup title is empty when hiddenWebViewToolTitle is set,
            // else it names the page's host.
            MorePopupView.show(
                context,
                this,
                if (config.hiddenWebViewToolTitle) {
                    ""
                } else {
                    "网页由 ${extractHost(mBridgeWebView.url)} 提供"
                },
                listOf(
                    MorePopBean(
                        51,
                        "更多",
                        "mkweb_icon_more"
                    )
                ).filter {
                    //过滤配置中不适用的功能
                    config.containsIds(it.id)
                },
                listOf(
                    MorePopBean(
                        1,
                        "刷新",
                        "mkweb_icon_refresh"
                    ),
                    MorePopBean(
                        2,
                        "清空缓存刷新",
                        "mkweb_icon_cleanrefresh"
                    ),
                    MorePopBean(
                        3,
                        "复制链接",
                        "mkweb_icon_copy"
                    ),
                    MorePopBean(
                        4,
                        "在浏览器中打开",
                        "mkweb_icon_browser"
                    ),
                    MorePopBean(
                        5,
                        "返回上一网页",
                        "mkweb_icon_back"
                    ),
                    MorePopBean(
                        6,
                        "显示下一网页",
                        "mkweb_icon_forward"
                    ),
                    MorePopBean(
                        7,
                        "返回首页",
                        "mkweb_icon_home"
                    ),
                    MorePopBean(
                        8,
                        "关闭",
                        "mkweb_icon_close_b"
                    ),
                    MorePopBean(
                        9,
                        "打开Chrome调试功能",
                        "mkweb_icon_chrome"
                    )
                ).filter {
                    //过滤不能使用的功能
                    config.containsIds(it.id) && ((it.id != 5) || (mBridgeWebView.canGoBack())) && ((it.id != 6) || (mBridgeWebView.canGoForward())) && ((it.id != 7) || (mBridgeWebView.canGoBack()))
                }
            )
        }

        // With the nav bar shown, the tool button is flattened into plain white text on the bar.
        // Without it, the button becomes a bordered, semi-transparent floating button the user can
        // drag.
        if(config.showWebViewTool) {
            if(config.showNav) {
                tvRightTitle?.let { tvButton ->
                    //设置文字白色
                    tvButton.setTextColor(Color.WHITE)
                    //设置去掉按钮背景
                    tvButton.setStrokeColor(Color.TRANSPARENT)
                    tvButton.setStrokeWidth(0f)
                    tvButton.setSolid(Color.TRANSPARENT)
                    tvButton.setCorner(0f)
                    tvButton.setOnTouchListener(null)
                    // Posted so the copy runs after the title layout has been measured; reading
                    // its height earlier can give 0.
                    commonTitleLayout?.post {
                        syncHeightToGroup(tvButton, commonTitleLayout)
                    }
                }
            }else {
                tvRightTitle?.let { tvButton ->
                    //设置文字颜色
                    tvButton.setTextColor("#777777".parseColor())
                    //设置按钮样式
                    tvButton.setStrokeColor("#DDDDDD".parseColor())
                    tvButton.setStrokeWidth(R.dimen.dp_1.toPx().toFloat())
                    tvButton.setSolid("#AFFFFFFF".parseColor())
                    tvButton.setCorner(
                        R.dimen.dp_5.toPx().toFloat()
                    )
                    // 可上下拖动的悬浮按钮
                    tvButton.setOnTouchListener(DragTouchListener(tvButton, R.dimen.dp_18.toPx() / 4))
                }
            }
        }

        // hiddenWindowsBar hides the system bars and makes the status bar translucent. Without it,
        // but with the nav bar hidden, the status bar is painted black and keyboard handling is
        // enabled. With the nav bar shown, the status bar is left alone.
        if (config.hiddenWindowsBar) {
            //设置不显示状态栏
            ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
            _mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else if (!config.showNav) {
            ImmersionBar.with(this)
                .statusBarColor(android.R.color.black)
                .keyboardEnable(true)
                .init()
        }
        setupAgentWeb(config.url)

    }

    /**
     * Gives the tool button the title bar's full height. A view without layout params throws
     * NullPointerException here.
     */
    private fun syncHeightToGroup(view: SuperTextView, group: ViewGroup) {
        val params = view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
        params.height = group.height
        view.layoutParams = params
    }

    /**
     * Lets the floating tool button be dragged and still be tapped. A gesture counts as a tap
     * until the finger moves past slop on either axis. Only the vertical position of the view is
     * changed.
     */
    private class DragTouchListener(
        private val view: View,
        private val slop: Int
    ) : View.OnTouchListener {
        /**
         * downRaw* is where the finger went down in screen coordinates, and offset* is the view
         * position minus the finger position. moved is true from DOWN until the first MOVE beyond
         * slop, so it marks a gesture that can still count as a tap.
         */
        private var downRawX = 0f
        private var downRawY = 0f
        private var offsetX = 0f
        private var offsetY = 0f
        private var moved = false

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            val currentRawX = event.rawX
            val currentRawY = event.rawY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downRawX = currentRawX
                    downRawY = currentRawY
                    // The view keeps its distance from the finger. Example: view.y = 300 with the
                    // finger at rawY 350 gives offsetY -50; moving the finger to rawY 450 puts the
                    // view at y 400.
                    offsetX = view.x - event.rawX
                    offsetY = view.y - event.rawY
                    moved = true
                }
                MotionEvent.ACTION_MOVE -> {
                    val moveX = abs(currentRawX - downRawX)
                    val moveY = abs(currentRawY - downRawY)
                    // Movement under slop on both axes is consumed without moving anything while
                    // the gesture is still a tap. This keeps jitter from dragging the button.
                    if (moveX < slop && moveY < slop) {
                        if (moved) return true
                    }
                    // After the first movement past slop, the gesture stops being a tap for good,
                    // so later small movements still drag.
                    moved = false
                    val parent = view.parent
                    var newX = event.rawX + offsetX
                    var newY = event.rawY + offsetY
                    if (parent is View) {
                        val parentView = parent
                        // Keeps the view inside its parent. Example: a 1000 px tall parent and a
                        // 60 px tall view allow y from 0 to 940.
                        newX = newX.coerceAtLeast(0f).coerceAtMost((parentView.width - view.width).toFloat())
                        newY = newY.coerceAtLeast(0f).coerceAtMost((parentView.height - view.height).toFloat())
                    }
                    view.y = newY
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // A click fires only if the gesture was never promoted to a drag and the
                    // horizontal distance from the down point is under slop.
                    if (currentRawX - downRawX < slop && moved) {
                        view.performClick()
                    }
                }
                else -> return false
            }
            return true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupAgentWeb(url: String) {

        val viewGroup = findViewById<FrameLayout>(R.id.fl_content)

        // 初始化 WebView
        mBridgeWebView = FixedBridgeWebView(context)
        // The static callback is cleared before it is invoked, so it fires once, for the first web
        // view created after it was set.
        MKWebViewActivity.callBack?.let { MKWebViewActivity.callBack = null; it.onCallBack(mBridgeWebView) }

        // 创建 AgentWeb 实例
        val agentWebBuilder = AgentWeb.with(this)
            .setAgentWebParent(
                viewGroup!!, ViewGroup.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )

        // 设置 WebView 进度条
        val commonBuilder = if (config.showProBar) {
            // A full-width progress indicator 3 high, or none at all, depending on showProBar.
            agentWebBuilder.useDefaultIndicator(ViewGroup.LayoutParams.MATCH_PARENT, 3) // 显示进度条
        } else {
            agentWebBuilder.closeIndicator()
        }
        // createWebViewClient must run after mBridgeWebView is assigned, because its
        // BridgeWebViewClient is built from that field. go(url) starts the first load once the
        // chain is ready.
        mAgentWeb =  commonBuilder.setWebViewClient(createWebViewClient())
            .setWebChromeClient(createWebChromeClient())
            .setPermissionInterceptor(createPermissionInterceptor())
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .useMiddlewareWebChrome(chromeClient)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .setAgentWebWebSettings(createAgentWebSettings())
            .setWebView(mBridgeWebView)
            .createAgentWeb()
            .ready()
            .go(url)
        LogUtils.infoTag("MKWebViewFragment", "加载url = $url")
        // 长按处理
        mBridgeWebView.isLongClickable = true
        // Returning true consumes the long press, so when supportLongClick is false the WebView's
        // own long-press behaviour never runs. When it is true, the listener returns false and the
        // default behaviour proceeds.
        mBridgeWebView.setOnLongClickListener { v -> !config.supportLongClick }

        //关闭越界滚动效果
        mAgentWeb.webCreator.webView.overScrollMode = View.OVER_SCROLL_NEVER

        // JavaScript on file: pages may read other file: URLs but may not reach arbitrary origins.
        // content: and file: access are both enabled.
        mAgentWeb.agentWebSettings.webSettings.allowFileAccessFromFileURLs = true
        mAgentWeb.agentWebSettings.webSettings.allowUniversalAccessFromFileURLs = false
        mAgentWeb.agentWebSettings.webSettings.allowContentAccess = true
        mAgentWeb.agentWebSettings.webSettings.allowFileAccess = true
        //适配页面缩放
        mAgentWeb.agentWebSettings.webSettings.useWideViewPort = true
        //适配页面缩放
        mAgentWeb.agentWebSettings.webSettings.loadWithOverviewMode = true

        // 设置其他 WebView 设置
        mAgentWeb.agentWebSettings.webSettings.javaScriptEnabled = true
        mAgentWeb.agentWebSettings.webSettings.databaseEnabled = true
        mAgentWeb.agentWebSettings.webSettings.domStorageEnabled = true
        // Lets pages start audio and video without a user tap.
        mAgentWeb.agentWebSettings.webSettings.mediaPlaybackRequiresUserGesture = false
        // 设置下载监听
        mBridgeWebView.setDownloadListener(DownloadListener { url1: String, _: String, _: String, _: String, _: Long ->
            Log.i("MKWebViewFragment","WebViewClient -- setDownloadListener -- url:"+url1)
            if (config.supportDownload) {
                try {
                    val uri = Uri.parse(url1)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    _mActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("不支持下载")
                }
            } else {
                ToastUtils.showShort("禁止下载")
            }
        })

        // 注册 Java 处理器
        registerJSBridgeHandlers()

        // 设置 WebView 的监听器
        webViewListener = object : WebViewListener {
            override fun onProgressChanged3(view: WebView, progress: Int) {
            }

            @SuppressLint("QueryPermissionsNeeded", "IntentReset")
            override fun onShowFileChooser2(acceptType: Array<String>, filePathCallback: ValueCallback<Array<Uri>>): Boolean {
                try {
                    // If the fragment is detached, the event is claimed and nothing is shown.
                    if(this@MKWebViewFragment.context == null) return true
                    // Camera and storage permissions are requested first. The first lambda runs
                    // when they are granted and the second when they are denied.
                    PermissionUtils.requestWithRationale(
                        ActivityHolder.getTopActivity(),
                        true,
                        {
                            try {
                                // Each access to these path getters re-runs the FileUtils2
                                // preparation of the capture file in the app's files directory.
                                val imageFile = File(imageFilePath)
                                val videoFile = File(videoFilePath)
                                val imageResult: Uri
                                val videoResult: Uri
                                // On N and above, camera apps get content URIs from FileProvider
                                // under the "<package>.fileProvider" authority. If that provider
                                // is not configured, getUriForFile throws and the catch below
                                // returns an empty result. Older versions pass plain file URIs.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    val authority = context!!.packageName + ".fileProvider"
                                    imageResult = FileProvider.getUriForFile(_mActivity, authority, imageFile)
                                    videoResult = FileProvider.getUriForFile(_mActivity, authority, videoFile)
                                } else {
                                    imageResult = Uri.fromFile(imageFile)
                                    videoResult = Uri.fromFile(videoFile)
                                }
                                val valueList: MutableList<Intent> = ArrayList<Intent>()
                                // 相机
                                if (acceptsType(acceptType, "image/*")) {
                                    //图片
                                    val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    if (captureIntent.resolveActivity(context!!.packageManager) != null) {
                                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageResult)
                                    }
                                    valueList.add(captureIntent)
                                }
                                if (acceptsType(acceptType, "video/*")) {
                                    //视频
                                    val captureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                                    if (captureIntent.resolveActivity(context!!.packageManager) != null) {
                                        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoResult)
                                    }
                                    valueList.add(captureIntent)
                                }
                                val i = Intent(Intent.ACTION_GET_CONTENT)
                                i.addCategory(Intent.CATEGORY_OPENABLE)
                                //file和all类型必须设置type
                                if (acceptType.isEmpty() || (acceptType.size == 1 && acceptType[0].isEmpty())) {
                                    i.type = "*/*"
                                } else if (acceptType.size == 1) {
                                    i.type = acceptType[0]
                                } else {
                                    i.type = "*/*"
                                    i.putExtra(Intent.EXTRA_MIME_TYPES, acceptType)
                                }
                                valueList.add(i)
                                // The media pick intent is the chooser's main target and uses the
                                // same type rule. The capture and GET_CONTENT intents are offered
                                // beside it as initial intents.
                                val result = Intent(Intent.ACTION_PICK, MediaStore.getMediaScannerUri())
                                //图片和视频
                                if (acceptType.isEmpty() || (acceptType.size == 1 && acceptType[0].isEmpty())) {
                                    result.type = "*/*"
                                } else if (acceptType.size == 1) {
                                    result.type = acceptType[0]
                                } else {
                                    result.type = "*/*"
                                    result.putExtra(Intent.EXTRA_MIME_TYPES, acceptType)
                                }
                                //类型选择提醒
                                val chooser = Intent.createChooser(result, "选择文件")
                                chooser.putExtra(
                                    Intent.EXTRA_INITIAL_INTENTS,
                                    valueList.toTypedArray()
                                )
                                val launcher = DLauncher.ofFragment(this@MKWebViewFragment)
                                // On RESULT_OK, a returned data URI wins. With no URI, the camera
                                // output is assumed: the image URI if the image file exists, else
                                // the video URI. Any other result answers with an empty array, so
                                // the page's file input gets a reply.
                                launcher.launchIntent(chooser) { resultCode: Int, data: Intent? ->
                                    if (resultCode == Activity.RESULT_OK) {
                                        // 返回选择的文件
                                        val path = data?.data
                                        if (path != null) {
                                            Log.v("MKWebViewFragment", "MKWebViewFragment # result.getPath()=" + path.path)
                                            filePathCallback.onReceiveValue(arrayOf(path))
                                        } else {
                                            // 未返回数据时使用拍摄的文件
                                            if (FileUtils2.isFileExists(imageFile.absolutePath)) {
                                                Log.v("MKWebViewFragment", "MKWebViewFragment # result.getPath()=$imageResult")
                                                filePathCallback.onReceiveValue(arrayOf(imageResult))
                                            } else {
                                                Log.v("MKWebViewFragment", "MKWebViewFragment # result.getPath()=$videoResult")
                                                filePathCallback.onReceiveValue(arrayOf(videoResult))
                                            }
                                        }
                                    } else {
                                        filePathCallback.onReceiveValue(emptyArray())
                                    }
                                }
                            } catch (e: Exception) {
                                // Any failure while building or launching the chooser still
                                // answers the page with an empty array and shows the exception
                                // message.
                                filePathCallback.onReceiveValue(emptyArray())
                                ToastUtils.showShort(e.localizedMessage)
                            }
                        },
                        {
                            // Denied permissions answer the page with an empty array.
                            filePathCallback.onReceiveValue(emptyArray())
                            ToastUtils.showShort("没有权限选择文件")
                        },
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                    )
                } catch (e: Throwable) {
                    LogUtils.errorTag("onFileChoose -- error", e.message)
                    LogUtils.trace("onFileChoose")
                }
                return true
            }
        }
    }

    /**
     * Open so that subclasses can move the capture files somewhere else. By default they go to the
     * app's internal files directory.
     */
    open val filesDirPath: String
        get() {
            val context = AppContextHolder.getApp()
            return context.filesDir.absolutePath
        }

    open val imageFilePath: String
        get() {
            val storePak = filesDirPath
            val path = "$storePak/webview_image.jpg"
            FileUtils2.prepareFile(path)
            return path
        }

    open val videoFilePath: String
        get() {
            val storePak = filesDirPath
            val path = "$storePak/webview_video.mp4"
            FileUtils2.createOrExistsFile(path)
            return path
        }

    fun acceptsType(acceptTypes: Array<String>, acceptType: String): Boolean {
        if (acceptTypes.isEmpty()) {
            return true
        }
        for (type in acceptTypes) {
            if (type == acceptType || type == "*/*" || type.isEmpty()) {
                return true
            }
        }
        return false
    }

    private fun extractHost(url: String?): String {
        if (url == null) return ""
        val pattern = "(?<=://)([\\w-]+\\.)+[\\w-]+(?<=/?)"
        val matcher = RegexUtils.getMatches(pattern, url)

        return if (matcher?.isNotEmpty() == true) {
            matcher.get(0).replace("/", "")
        } else {
            ""
        }
    }

    private fun getSchemePrefix(url: String?): String {
        return if (url != null) {
            // 从url中获取前缀
            url.substring(0, url.indexOf(':') + 1).let { if (url.startsWith("$it//")) "$it//" else it }
        } else {
            ""
        }
    }

    /**
     * Steps back through the web history unless backAlwaysClose is set or there is no history.
     * Otherwise it closes the page, asking first when finishAlter is set. Returns true in every
     * case, so the back event never passes on.
     */
    override fun onBackPressedSupport(): Boolean {
        if (!config.backAlwaysClose && mBridgeWebView.canGoBack()) {
            mBridgeWebView.goBack()
        } else {
            if(config.finishAlter) {
                context.showDialog("是否关闭页面") {
                    popOrFinish()
                }
            }else {
                popOrFinish()
            }
        }
        return true
    }

    /**
     * Pops this fragment when supportDelegate.g() is true; otherwise finishes the host activity.
     */
    private fun popOrFinish() {
        if (supportDelegate.g()) {
            pop()
        } else {
            _mActivity.finish()
        }
    }

    /**
     * Replaces the current listener, including the built-in file chooser that setupAgentWeb
     * installs.
     */
    fun setWebViewListener(webViewListener: WebViewListener) {
        this.webViewListener = webViewListener
    }

    /**
     * Each name is the key a page uses to call into the app through the bridge. None of these
     * handlers sends a response back to the page.
     */
    private fun registerJSBridgeHandlers() {
        // 注册 Java 处理器
        mBridgeWebView.registerHandler("back") { _, _ ->
            popOrFinish()

        }
        mBridgeWebView.registerHandler("datedulogi") { data: String, _ ->
            if(data.length<1000) {
                LogUtils.info(data)
            }
        }
        //H5 埋点存储
        mBridgeWebView.registerHandler("savepoint") { data: String, _ ->
            val p = GsonUtil.fromJson(data,PointJs::class.java)
            LogUtils.infoTag("MKWebViewFragment", "网页埋点 $data")
            if (p != null) {
                PointNormal.save(p.cls){
                    operation_id = p.operationId
                    handle_time = p.handleTime
                    operation_type = p.operationType
                    tea_id = p.teaId
                    stu_id = p.stuId
                    class_id = p.classId
                    operation_type = p.operationType
                    dy_data = GsonUtil.jsonToMap(p.data)
                }
            }
        }
        //H5 互动埋点存储
        mBridgeWebView.registerHandler("saveinteractpoint") { data: String, _ ->
            val p = GsonUtil.fromJson(data,PointWork::class.java)
            LogUtils.infoTag("MKWebViewFragment", "网页互动埋点 $data")
            if (p != null) {
                // A null or empty work_id is replaced with the literal "work_id" before the record
                // is saved.
                if(p.work_id.isNullOrEmpty()){
                    p.work_id = "work_id"
                }
                PointWork.save(p.cls, p.work_id){
                    student_content = p.student_content
                    teacher_content = p.teacher_content
                    handle_time = p.handle_time
                    type = p.type
                    category = p.category
                }
            }
        }
        //设置当前的屏幕方向：supportRotation、portrait、landscape
        mBridgeWebView.registerHandler("orientation") { data: String, _ ->
            when (data) {
                "supportRotation" -> {
                    // 处理横屏旋转
                    orientationViewModel.supportRotation = true
                    _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
                }

                "portrait" -> {
                    config.portrait = true
                    config.landscape = false
                    // 处理切换到竖屏
                    orientationViewModel.supportRotation = false
                    _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                "landscape" -> {
                    config.landscape = true
                    config.portrait = false
                    // 处理切换到横屏
                    orientationViewModel.supportRotation = false
                    _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
                else -> {
                    // 其他值不处理
                }
            }
        }
        //处理登录失效的情况
        mBridgeWebView.registerHandler("applogout") { _: String, _ ->
            ToastUtils.showShort("登录失效，请重新登录")
            // Shows the expired-session toast first, then hands off to LoginHelper to log out.
            LoginHelper.logout()
        }
    }

    /**
     * onShowFileChooser2's return value is passed straight back to the WebView. onProgressChanged3
     * defaults to doing nothing, so implementers need only the chooser.
     */
    interface WebViewListener {
        /**
         * Tell the client to show a file chooser.
         */
        fun onShowFileChooser2(acceptType: Array<String>, filePathCallback: ValueCallback<Array<Uri>>): Boolean

        /**
         * Tell the client to update its progress.
         *
         */
        fun onProgressChanged3(view: WebView, progress: Int) {}
    }

    override fun onDestroyView() {
        // 销毁 WebView
        mAgentWeb.webLifeCycle.onDestroy()
        super.onDestroyView()
    }

    /**
     * The close button is shown only when Back would move through the history rather than close
     * the page. It is refreshed on progress and when a page finishes.
     */
    protected fun updateCloseButtonVisibility() {
        val closeButton = findViewById<View>(R.id.iv_close)
        closeButton?.visibility = if (!config.backAlwaysClose && mBridgeWebView.canGoBack()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun setTitle(title: String) {
        // Looks the title view up if initView has not set it yet, so the title can be set early as
        // long as the view exists.
        if(titleView == null) {
            titleView = findViewById<TextView>(R.id.tv_common_title)
        }
        titleView?.text = title
    }

    override fun onSelect(idx: Int) {
        // The ids match the MorePopBean ids built in initView. Id 51 and any unknown id fall
        // through to the empty branch.
        when (idx) {
            1 ->
                // 刷新
                mAgentWeb.urlLoader.reload()

            2 ->
                // 清除缓存并重置 WebView
                Coroutine.async {
                    // 清理 WebView 缓存
                    WebCacheUtil.clearWebViewCache()

                    // 清理 AgentWeb 的缓存
                    AgentWebConfig.clearDiskCache(AppContextHolder.getApp())
                }.onSuccess {
                    // 刷新页面
                    mAgentWeb.urlLoader.loadUrl("about:blank")
                    mAgentWeb.urlLoader.loadUrl(config.url)
                }

            3 -> {
                // 复制链接
                val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                val clip = ClipData.newPlainText(null, mBridgeWebView.url)
                cmb?.setPrimaryClip(clip)
                ToastUtils.showShort("链接已复制")
            }

            4 -> // 在浏览器中打开
                try {
                    // Any failure to start an external viewer, including a null current URL, is
                    // caught and reported with a toast.
                    val uri = mBridgeWebView.url?.let { Uri.parse(it) }
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    _mActivity.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ToastUtils.showShort("不支持打开")
                }

            5 -> // 返回上一网页
                mBridgeWebView.goBack()

            6 -> // 显示下一网页
                mBridgeWebView.goForward()

            // Loads the start URL as a new navigation, which adds a history entry rather than
            // going back.
            7 -> // 返回首页
                mBridgeWebView.loadUrl(config.url)

            8 -> // 关闭
                popOrFinish()

            9 -> {
                // 打开 Chrome 调试功能
                WebView.setWebContentsDebuggingEnabled(true)
                LogUtils.getConfig().setLogSwitch(true)
                ToastUtils.showShort("调试已开启")
            }
            else -> {
                // 其他操作
            }
        }
    }

    fun setTitleBarVisible(b: Boolean){
        findViewById<ViewGroup>(R.id.common_title)?.visibility = if (b) View.VISIBLE else View.GONE
    }

    /**
     * Open for subclasses. The default logs each request and returns false, so nothing is
     * intercepted.
     */
    protected open fun createPermissionInterceptor(): PermissionInterceptor {
        return PermissionInterceptor { url, permissions, action ->
            LogUtils.info("MKWebViewFragment", "mPermissionInterceptor -- intercept -- permissions:" + Arrays.toString(permissions) + " action:" + action)
            false
        }
    }

    private fun createAgentWebSettings(): IAgentWebSettings<*> {
        return object : AbsAgentWebSettings() {
            /**
             * Applies AgentWeb's defaults first and then appends tokens to the user agent. Each
             * append reads the string built so far, so the order is kept. The always-added part
             * looks like "SampleAPP(android,1,<productId>,<versionName>,<versionCode>)". An extra
             * app marker is added when add17external is set, and configureWebSettings runs last.
             */
            override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                super.toSetting(webView)

                if (!config.isShieldUseUserAgent) {
                    // 添加自定义用户代理
                    webSettings.userAgentString = webSettings.userAgentString + " AndroidVersion(1)exampleco "
                    webSettings.userAgentString = webSettings.userAgentString + " " + "MKAPPJSVersion(1)" + " "
                }

                webSettings.userAgentString = webSettings.userAgentString +
                        " SampleAPP(" +
                        "android" + "," +
                        1 + "," +
                        config.productId + "," +
                        AppInfo.getVersionName() + "," +
                        AppInfo.getVersionCode() +
                        ") "

                if (config.add17external) {
                    // 17 增加应用标识
                    webSettings.userAgentString = webSettings.userAgentString + " 17Zuoye "
                }

                // 使用自定义方法应用配置
                configureWebSettings(webSettings)
                return this
            }

            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                // Keeps the AgentWeb instance the base settings class is bound to.
                this.mAgentWeb = agentWeb  // 保存传入的 AgentWeb 实例
            }
        }
    }

    /**
     * Open so that subclasses can change settings. Overrides should still return the settings they
     * were given.
     */
    protected open fun configureWebSettings(webSettings: WebSettings): WebSettings {
        // 配置 WebSettings
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webSettings.savePassword = false
        webSettings.domStorageEnabled = true

        return webSettings
    }

    private fun createWebViewClient(): WebViewClient {
        return object : WebViewClient() {

            /**
             * A bridge client built from mBridgeWebView, so it exists only because this method
             * runs after the view is assigned. Bridge-specific page-finished and URL handling are
             * delegated to it.
             */
            private var bridgeClient: BridgeWebViewClient = BridgeWebViewClient(mBridgeWebView)
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                bridgeClient.onPageFinished(view, url)
                Log.i("MKWebViewFragment","WebViewClient -- onPageFinished -- url:"+url)
                updateCloseButtonVisibility()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // With isProhibitJump, a page whose URL contains this host substring is replaced
                // with the bundled error page as soon as it starts.
                if (config.isProhibitJump && url != null && url.contains("nuxtjs.org") && view != null) {
                    view.loadUrl("file:///android_asset/network_error.html")
                }
                Log.i("MKWebViewFragment","WebViewClient -- onPageStarted -- url:"+url)
                if (config.isProhibitJump && url != null && url.contains("nuxtjs.org") && view != null) {
                    // 加载自定义的错误页面
                    view.loadUrl("file:///android_asset/network_error.html")
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                super.onReceivedError(view, request, error)
                // The error code and description are logged only on M and above, where those
                // WebResourceError getters exist.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    LogUtils.infoTag("MKWebViewFragment", "WebViewClient -- onReceivedError -- request:" + request.url + " error:" + error.errorCode + " " + error.description)
                }
            }

            override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
                LogUtils.errorTag("MKWebViewFragment", "WebViewClient -- onReceivedHttpError -- requesturl:" + request.url + " errorResponse:" + errorResponse)
                super.onReceivedHttpError(view, request, errorResponse)
            }

            /**
             * Checks run in order. forbidOpenUrl sends every URL except one allowed page to the
             * error asset, then isProhibitJump blocks the host substring. Web, file and bridge
             * schemes go to the bridge client. Any other scheme is opened in an external app
             * unless config.isForbiddenProtocol rejects its prefix. Example: "tel:123" has prefix
             * "tel:" and, if not forbidden, opens the dialer. Every path except the bridge-client
             * one returns true.
             */
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                Log.i("MKWebViewFragment","WebViewClient -- shouldOverrideUrlLoading -- url:"+url)
                // 检查 forbidOpenUrl 标志
                if (config.forbidOpenUrl && url != "https://files.example/common/controlPrivacyAgree.html") {
                    // 处理禁止打开的 URL
                    view.loadUrl("file:///android_asset/network_error.html")
                    return true
                }
                if (config.isProhibitJump && url.contains("nuxtjs.org")) {
                    view.loadUrl("file:///android_asset/network_error.html")
                    return true
                }
                // 允许的 URL 处理
                if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("wvjbscheme://") || url.startsWith("yy://") || url.startsWith("file:///")) {
                    // 处理正常的 URL
                    return bridgeClient.shouldOverrideUrlLoading(view, url)
                }

                // 其他协议交给系统打开
                val urlPrefix = getSchemePrefix(url)
                if (config.isForbiddenProtocol(urlPrefix)) {
                    ToastUtils.showShort("禁止打开此地址")
                } else {
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        _mActivity.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtils.showShort("不支持打开")
                    }
                }

                return true
            }

        }
    }

    private fun createWebChromeClient(): WebChromeClient {
        return object : WebChromeClient() {
            override fun onHideCustomView() {
                super.onHideCustomView()
                exitFullScreen()
            }

            override fun onShowCustomView(view: View, callback: CustomViewCallback) {
                super.onShowCustomView(view, callback)
                enterFullScreen(view, callback)
            }

            /**
             * Runs on the UI thread. Storage permission is always in the list; camera and
             * microphone are added when the page asks for video or audio capture. If either is
             * requested, all requested resources are granted once the user allows, otherwise the
             * request is denied. Requests for neither are granted at once, without asking.
             */
            override fun onPermissionRequest(request: PermissionRequest) {
                AppContextHolder.runOnUiThread {
                    LogUtils.infoTag("onPermissionRequest", request.resources.toJson())
                    val permissions: MutableList<String> = ArrayList()
                    permissions.add("android.permission.WRITE_EXTERNAL_STORAGE")
                    var isCamra = false
                    var isAudio = false
                    if (request.resources.contains(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                        permissions.add("android.permission.CAMERA")
                        isCamra = true
                    }
                    if (request.resources.contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                        permissions.add("android.permission.RECORD_AUDIO")
                        isAudio = true
                    }
                    if (isCamra || isAudio) {
                        PermissionHelper.requestWithRationale(ActivityHolder.getTopActivity(), true, {
                            request.grant(request.resources)
                        }, {
                            request.deny()
                            ToastUtils.showShort("权限申请失败")
                        }, *permissions.toTypedArray())
                    } else {
                        request.grant(request.resources)
                    }
                }
            }
        }
    }

    /**
     * Restores orientation by priority: the shared rotation flag, then config.landscape,
     * config.portrait and config.supportRotation, then portrait on phones or landscape elsewhere.
     * This runs even when no fullscreen view is showing.
     */
    private fun exitFullScreen() {
        // 还原屏幕方向
        _mActivity.requestedOrientation = if (orientationViewModel.supportRotation) ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else if (config.landscape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        else if (config.portrait) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else if (config.supportRotation) ActivityInfo.SCREEN_ORIENTATION_SENSOR
        else if (ScreenSizeUtils.isPhone()) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        if (customView == null) return

        val decorView = _mActivity.window.decorView as FrameLayout
        decorView.removeView(customView)
        customView = null

        // 通知 WebView 退出全屏
        customViewCallback?.onCustomViewHidden()
        mBridgeWebView.visibility = View.VISIBLE
    }

    /**
     * Forces landscape before any check. If a fullscreen view is already showing, or the new view
     * already has a parent, the page is told fullscreen ended and nothing is added. Otherwise the
     * view fills the decor view until exitFullScreen removes it.
     */
    private fun enterFullScreen(view: View, callback: WebChromeClient.CustomViewCallback) {
        // 切换为横屏
        _mActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (customView != null || view.parent != null) {
            callback.onCustomViewHidden()
            return
        }

        val decorView = _mActivity.window.decorView as FrameLayout
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        decorView.addView(view, lp)
        customView = view
        customViewCallback = callback
    }
}
