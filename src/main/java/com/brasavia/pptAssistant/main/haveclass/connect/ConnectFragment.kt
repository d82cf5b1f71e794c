/*
 * Shows the devices found by multicast, connects to the chosen one, and routes scanned QR codes to
 * a login push, RTSP screen casting, a device connection, photo explanation or an in-app browser.
 * Multicast results flow from MultiCastHelper's LiveData into refreshDeviceList and the adapter. A
 * tap or a scan ends in startConnect, which hands off to NsConnectHelper. Connection progress
 * comes back as StatusInfo events on EventBus, which drive the loading view, navigation and point
 * reporting. Registration is paired across the lifecycle: EventBus in onCreate and onDestroy,
 * multicast scanning in onVisible and onDestroyView.
 */
package com.brasavia.pptAssistant.main.haveclass.connect

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.common.config.AppCompanyType
import com.brasavia.common.config.AppConfig
import com.brasavia.common.sacn.ScanActivity
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.view.decoration.LinearSpaceItemDecoration
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.main.LongPicActivity
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel
import com.brasavia.pptAssistant.main.haveclass.connect.model.PushBroadModel
import com.brasavia.pptAssistant.main.haveclass.connect.model.ScanH5Model
import com.brasavia.pptAssistant.main.haveclass.connect.model.isErrorPushBroad
import com.brasavia.pptAssistant.main.haveclass.dialog.GetBigScreenPgDialog
import com.brasavia.pptAssistant.main.haveclass.dialog.MediaConfigDialog
import com.brasavia.pptAssistant.main.haveclass.function.FunctionConnectFragment
import com.brasavia.pptAssistant.main.photoExplanation.PhotoExplanationActivity
import com.brasavia.rtsp.service.RealCastService
import com.lxj.xpopup.core.BasePopupView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.coroutine.Coroutine
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.ext.toStringValues
import com.drabelia.mkbase.ext.visibleOrGone
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.permission.requestFragmentPermission
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.receiverlivedata.WiFiStateLiveData
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.SPUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.drabelia.tchlogin.LoginActivity
import com.drabelia.tchlogin.helper.LoginHelper
import model.status.StatusInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.connect.multicast.MultiCastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.showCommonPopupFromFragment
import session2.UserInfo
import environment.ConnectivityHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * @description ：连接页面
 */
class ConnectFragment :
        BaseFragment(if (AppConfig.companyType == AppCompanyType.DrabeLia) R.layout.fragment_connect_datedu else R.layout.fragment_connect),
        View.OnClickListener {
    /**
     * Assigned in initDeviceAdapter, which runs from initView. refreshDeviceList and
     * onDeviceItemClick rely on that having happened before they touch it.
     */
    private lateinit var deviceAdapter: DeviceFragmentAdapter
    /**
     * Copied from startConnect's loadImg. When true, a later "success" or "fail" status event also
     * pushes a login with the current model's im.
     */
    private var connecting = false

    /**
     * View references are nullable and every use goes through a safe call.
     */
    private var tvChangeNet: TextView? = null
    private var ivOpenDownloadScreen: ImageView? = null
    private var ivScanning: ImageView? = null
    private var stvGetBigScreen: SuperTextView? = null
    private var tvHowToUse: TextView? = null
    private var rvDeviceList: RecyclerView? = null
    private var rlSearchRipple: RelativeLayout? = null
    private var tvCurrentNet: TextView? = null
    private var tvNetName: TextView? = null

    /**
     * Binds the views and sends their clicks to onClick. tv_left also gets a long-click handler,
     * so a short tap opens the usage guide and a long press opens media configuration.
     */
    override fun initView() {
        tvChangeNet = findViewById(R.id.tv_change_net)
        ivOpenDownloadScreen = findViewById(R.id.iv_open_download_screen)
        ivScanning = findViewById(R.id.iv_scanning)
        stvGetBigScreen = findViewById(R.id.stv_get_big_screen)
        tvHowToUse = findViewById(R.id.tv_how_to_use)
        rvDeviceList = findViewById(R.id.rv_device_list)
        rlSearchRipple = findViewById(R.id.rl_SearchRipple)
        tvCurrentNet = findViewById(R.id.tv_current_net)
        tvNetName = findViewById(R.id.tv_net_name)

        tvChangeNet?.setOnClickListener(this)
        findViewById<View>(R.id.iv_right)?.setOnClickListener(this)
        findViewById<View>(R.id.tv_left)?.setOnClickListener(this)
        // The handler returns true, which consumes the long press so the ordinary click does not
        // also fire.
        findViewById<View>(R.id.tv_left)?.setOnLongClickListener { onTvLeftLongClick(it) }
        ivOpenDownloadScreen?.setOnClickListener(this)
        ivScanning?.setOnClickListener(this)
        stvGetBigScreen?.setOnClickListener(this)
        tvHowToUse?.setOnClickListener(this)

        initDeviceAdapter()
    }

    /**
     * 初始化连接Adapter
     */
    private fun initDeviceAdapter() {
        // Item clicks are forwarded by position to onDeviceItemClick.
        deviceAdapter = DeviceFragmentAdapter()
        rvDeviceList?.adapter = deviceAdapter
        rvDeviceList?.layoutManager = LinearLayoutManager(requireContext())
        rvDeviceList?.addItemDecoration(LinearSpaceItemDecoration().setSpacing(R.dimen.dp_12))
        deviceAdapter.setOnItemClickListener { _, _, position -> onDeviceItemClick(position) }
    }

    /**
     * 设备 Rtsp 连接
     */
    private fun connectRtsp(model: DeviceFindModel) {
        // All work runs inside the overlay-permission callback. Any running push is closed before
        // a PushBroadModel is built from the device's ip, rtspport and steamId. A model rejected
        // by isErrorPushBroad gets a restart hint and no push is started.
        PermissionUtils.requestOverlayPermission(requireActivity()) {
            RealCastService.closePush(true)
            val pushBroadModel = PushBroadModel().apply {
                ip = model.ip
                rtspport = model.rtspport
                streamid = model.steamId
                from = "ConnectFragment"
            }
            if (pushBroadModel.isErrorPushBroad()) {
                ToastUtils.showToast("同屏失败,请重启大屏后重试", Toast.LENGTH_SHORT)
            } else {
                // The loading view is shown just before startPush. subscribeConnectNsMsg hides it
                // on "success" or "fail".
                showLoading(true)
                RealCastService.startPush(requireContext(), pushBroadModel, true)
            }
        }
    }

    /**
     * 长按打开媒体配置弹窗
     */
    private fun onTvLeftLongClick(v: View?): Boolean {
        // Uses the host activity's fragment manager. Returning true consumes the long press.
        MediaConfigDialog().show(_mActivity.supportFragmentManager, "MediaConfigDialog")
        return true
    }

    /**
     * 设备列表 item点击事件
     */
    private fun onDeviceItemClick(position: Int) {
        // A null item is ignored. The item is marked as qrCodeType 0 and connectType "multicast";
        // that connect type later selects report code "0005" in subscribeConnectNsMsg.
        deviceAdapter.getItem(position)?.let { item ->
            item.qrCodeType = 0
            item.connectType = "multicast"
            // Whether login info is sent comes from the "customized" flag in the "teacher"
            // preferences, which defaults to true when unset.
            ConnectManager.getInstance().sendLoginInfo =
                SPUtils.getInstance("teacher").getBoolean("customized", true)
            startConnect(item, false)
        }
    }

    /**
     * 扫码返回的结果
     */
    private fun connectScanResult(qrCodeResultString: String) {
        // Tries the interpretations in a fixed order: h5 JSON, device info (from a login-qr.html
        // id or from the query parameters), type 4 login push, empty-ip rejection, type 1 login,
        // type 5 RTSP, then plain http(s) URLs. The first match returns. Any exception thrown
        // inside lands in onError, which logs it and shows "invalid QR code".
        Coroutine.async {
            val parseResult = Uri.parse(qrCodeResultString)
            LogUtils.info(
                    "ConnectFragment", "二维码解析得到的uri=" +
                    parseResult
            )
            //扫码连接h5页面
            val scanH5Bean = GsonUtil.fromJson(qrCodeResultString, ScanH5Model::class.java)
            // Only JSON with type "h5" and a non-empty url takes this path, and it skips all
            // device parsing.
            if(scanH5Bean?.type =="h5" && scanH5Bean.url.isNullOrEmpty().not()){
                openScanUrlInBrowser(scanH5Bean.url.orEmpty())
                return@async
            }

            //login-qr.html 二维码通过 id 查询设备信息
            val deviceQrCode = parseResult.getQueryParameter("id")
            val deviceInfo = when {
                // For example, "…/login-qr.html?id=abc" looks up the device by "abc" and parses
                // its catch_list. Any other string is parsed from all of its query parameters.
                !TextUtils.isEmpty(deviceQrCode) && qrCodeResultString.contains("login-qr.html") -> {
                    val result =
                            DeviceConnectManger.getQrCodeInfo(deviceQrCode!!)
                    DeviceConnectManger.parseDeviceInfo(
                            GsonUtil.jsonToMap(result.catch_list).toStringValues()!!
                    )
                }
                else -> {
                    val map = DeviceConnectManger.run { parseResult.queryParamsToMap() }
                    val info = DeviceConnectManger.parseDeviceInfo(map)
                    // A type 2 code that carries a wxkey parameter belongs to WeChat, so the user
                    // is told to scan it there and nothing else happens.
                    if (info.qrCodeType == 2 && !TextUtils.isEmpty(parseResult.getQueryParameter("wxkey"))) {
                        ToastUtils.show("请使用微信扫描此二维码")
                        return@async
                    }
                    info
                }
            }

            //qrCodeType 为 4 时直接推送登录
            if (deviceInfo.qrCodeType == 4) {
                // Logged in with a non-empty im: the login is pushed. Logged in with an empty im:
                // an error toast. Not logged in: the login dialog, which switches to the main
                // thread itself.
                if (LoginHelper.isLoggedIn) {
                    if (deviceInfo.im.isNotEmpty()) {
                        PhotoExplainSocket.pushLogin(requireContext(), deviceInfo.im)
                    } else {
                        ToastUtils.show("二维码数据异常，登录失败")
                    }
                } else {
                    showLoginTipDialog()
                }
                return@async
            }

            // Rejects only an ip that is present but empty; a null ip continues to the later
            // checks.
            if (deviceInfo.ip != null && deviceInfo.ip.isEmpty()) {
                ToastUtils.show("无效的二维码")
                return@async
            }
            // The "qrcode" connect type later selects report code "0004".
            deviceInfo.connectType = "qrcode"
            // For a login code, a non-empty im pushes the login. With no im, the code is treated
            // as a device connection and started on the main dispatcher.
            if (deviceInfo.qrCodeType == 1) {//说明 扫的二维码是 登陆二维码
                ConnectManager.getInstance().sendLoginInfo = true
                if (!TextUtils.isEmpty(deviceInfo.im)) {
                    if (LoginHelper.isLoggedIn) {
                        if (deviceInfo.im.isNotEmpty()) {
                            PhotoExplainSocket.pushLogin(requireContext(), deviceInfo.im)
                        } else {
                            ToastUtils.show("二维码数据异常，登录失败")
                        }
                    } else {
                        showLoginTipDialog()
                    }
                } else {
                    launch(Dispatchers.Main) {
                        startConnect(deviceInfo, false)
                    }
                }
                return@async
            }
            //qrCodeType 为 5 时进行 Rtsp 同屏
            if (deviceInfo.qrCodeType == 5) {
                // Casting is started on the main dispatcher because connectRtsp asks for a
                // permission and shows UI.
                launch(Dispatchers.Main) {
                    connectRtsp(deviceInfo)
                }
                return@async
            }
            val isHttp = parseResult.scheme == "http" || parseResult.scheme == "https"
            val isUrl = isHttp && (parseResult.toString()
                    .indexOf("/explain_photo/") > -1 || parseResult.toString()
                    .indexOf("/photo-scan") > -1)
            if (isUrl) {
                PhotoExplanationActivity.start(_mActivity, parseResult.toString())
            } else if (isHttp) {
                openScanUrlInBrowser(parseResult.toString())
            } else {
                ToastUtils.show("无效的二维码，格式错误")
            }
        }.onError { throwable ->
            kotlin.run {
                LogUtils.error("ConnectFragment", "无效的二维码 " + throwable.toJson())
                ToastUtils.show("无效的二维码")
            }
        }
    }

    /**
     * 打开扫描内部url
     */
    private fun openScanUrlInBrowser(url: String) {
        val uri = Uri.parse(url)
        val builder = StringBuilder(url)
        val suffixList = arrayListOf<String>()
        // only the app's own server gets the user's ids and token
        val ownServer = url.toHttpUrlOrNull()?.host == ConnectivityHelper.getBaseUrl().toHttpUrlOrNull()?.host
        if (uri.queryParameterNames.isEmpty()) {
            builder.append("?")
        } else {
            builder.append("&")
        }
        // Parameter-name checks are case-sensitive, so userid and userId are tested and added
        // independently.
        if (!uri.queryParameterNames.contains("userid")) {
            suffixList.add("userid=${UserInfo.getUserId()}")
        }
        if (!uri.queryParameterNames.contains("userId")) {
            suffixList.add("userId=${UserInfo.getUserId()}")
        }
        if (!uri.queryParameterNames.contains("schoolId")) {
            suffixList.add("schoolId=${UserInfo.getSchoolId()}")
        }
        if (!uri.queryParameterNames.contains("token")) {
            suffixList.add("token=${UserInfo.getToken()}")
        }

        builder.append(suffixList.joinToString("&"))
        LogUtils.info(
            "ConnectFragment", "扫码打开网页 " +
                "url=$url"
        )
        MKBrowserActivity.start(
            requireContext(),
            if (ownServer) builder.toString() else url
        ) {
            // The browser is told to show its navigation bar.
            it.showNav = true
        }
    }

    /**
     * Connected: the "current network" label is shown and the SSID is written. Otherwise the label
     * is hidden and the text says either that the hotspot is on or that wireless is not connected.
     */
    private fun refreshWifiState() {
        if (WiFiStateLiveData.isWifiConnected()) {
            tvCurrentNet?.setVisible()
            tvNetName?.text = WiFiStateLiveData.getConnectedSsid()
        } else {
            tvCurrentNet?.setGone()
            tvNetName?.text =
                if (WiFiStateLiveData.isApEnabled()) "无线热点已开启" else "无线未连接"
        }
    }

    /**
     * 请求位置权限（wifi数据获取使用）
     */
    private fun requestLocationPermission() {
        // When granted, useRecordInfo runs and then requestOpenWifi. When denied, a toast explains
        // that location is needed to show the network name.
        requestFragmentPermission(this, {
            LoginHelper.useRecordInfo(_mActivity)
            requestOpenWifi()
        }, {
            ToastUtils.show("应用需要定位权限以显示无线网络名称")
        },
                arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_WIFI_STATE
                ),
                "是否允许使用定位权限，用来显示无线网络名称？")
    }

    /**
     * 请求打开wifi
     */
    private fun requestOpenWifi() {
        // enableWifi runs after a one-second delay. The state observer is registered immediately
        // and refreshes the label on each change. Each call adds another observer bound to this
        // fragment's lifecycle.
        Coroutine.async {
            delay(1000L)
            WiFiStateLiveData.enableWifi()
        }
        WiFiStateLiveData.observe(this) {
            refreshWifiState()
        }
    }

    /**
     * Switches to the main dispatcher because it is called from the scan coroutine. The popup
     * opens the login screen on confirm.
     */
    private suspend fun showLoginTipDialog(): BasePopupView {
        return withContext(Dispatchers.Main) {
            this@ConnectFragment.showCommonPopupFromFragment(
                    content = getString(R.string.to_login),
                    onConfirm = {
                        LoginActivity.start(requireContext())
                    }
            )
        }
    }

    /**
     * 开始连接设备
     */
    private fun startConnect(deviceFindModel: DeviceFindModel, loadImg: Boolean) {
        // The connect time, keyed by device, is stored in AppPrefs before the connection is handed
        // to NsConnectHelper.
        connecting = loadImg
        AppPrefs.putDeviceConnectTime(
            deviceFindModel.device,
            System.currentTimeMillis().toString()
        )
        NsConnectHelper.connect(deviceFindModel)
    }

    /**
     * 刷新设备列表
     */
    private fun refreshDeviceList(list: List<DeviceFindModel>) {
        // Devices are listed only while Wi-Fi is connected or the hotspot is on; otherwise the
        // list is emptied even if devices were reported.
        if (WiFiStateLiveData.isWifiConnected() || WiFiStateLiveData.isApEnabled()) {
            deviceAdapter.replaceData(list)
        } else {
            deviceAdapter.data.clear()
            deviceAdapter.notifyDataSetChanged()
        }
        // Exactly one of the search ripple (empty list) and the device list (non-empty) is
        // visible.
        rlSearchRipple?.visibleOrGone(deviceAdapter.data.isEmpty())
        rvDeviceList?.visibleOrGone(deviceAdapter.data.isNotEmpty())
    }

    /**
     * Shows the shared loading view, or dismisses every loading view.
     */
    fun showLoading(show: Boolean) {
        if (show) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The permission request comes first. refreshWifiState then runs immediately, so the label
        // is filled before any Wi-Fi change is observed.
        requestLocationPermission()
        refreshWifiState()
    }

    override fun observeData() {
        super.observeData()
        // Bound to this fragment's lifecycle, so device updates stop arriving once it ends.
        MultiCastHelper.getInstance().devicesLiveData.observe(this, { devices ->
            refreshDeviceList(devices)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so subscribeConnectNsMsg receives events
        // for the fragment's whole life.
        EventBus.getDefault().register(this)
    }

    /**
     * 开启扫描
     */
    fun openScanner() {
        // The scanner returns its text in the "SCAN_RESULT" extra. With no data or no extra,
        // nothing happens.
        DLauncher.with(this).startActivityForResult(ScanActivity::class.java) { _, data ->
            data?.getStringExtra("SCAN_RESULT")?.let { res ->
                connectScanResult(res)
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_change_net -> {
                // openWifiSettings returning false means the settings screen could not be opened,
                // so the user is asked to switch manually.
                if (!WiFiStateLiveData.openWifiSettings(requireContext())) {
                    ToastUtils.show("跳转失败，请手动切换wifi")
                }
            }
            R.id.iv_scanning -> { //扫描
                // The camera permission is requested (with a rationale) only when
                // ClickUtils.isValidClick accepts the "camera" key. The scanner opens once
                // permission is granted.
                if (ClickUtils.isValidClick("camera")) {
                    PermissionHelper.requestWithRationale(_mActivity, true, {
                        openScanner()
                    }, permissions = *arrayOf(Manifest.permission.CAMERA), noticeMsg = "是否允许访问设备相机权限，用来扫描二维码？")
                }
            }
            // Both the left title and the how-to-use link open LongPicActivity with argument 0.
            R.id.tv_left, R.id.tv_how_to_use -> LongPicActivity.start(requireContext(), 0)
            // The dialog is created lazily on the first tap and reused afterwards.
            R.id.stv_get_big_screen, R.id.iv_open_download_screen -> {
                //获取大屏
                bigScreenDialog.showPopupWindow()
            }
        }
    }

    override fun onDestroyView() {
        // Stopping multicast here pairs with restarting it in onVisible.
        super.onDestroyView()
        //停止组播扫描
        MultiCastHelper.getInstance().stopMultiCast()
    }

    override fun onDestroy() {
        // The isRegistered check keeps unregister from running for a fragment that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    override fun onVisible() {
        // Multicast scanning restarts each time the fragment becomes visible again.
        super.onVisible()
        //重启组播扫描
        MultiCastHelper.getInstance().startMultiCast()
    }

    /**
     * 获取大屏连接状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeConnectNsMsg(connectNsMsg: StatusInfo) {
        // Delivered on the main thread. "success" hides loading and starts FunctionConnectFragment
        // with 2; "fail" hides loading; "start" shows it; other statuses change nothing.
        when (connectNsMsg.status) {
            "success" -> {
                showLoading(false)
                start(FunctionConnectFragment.newInstance(), 2)
            }
            "fail" -> showLoading(false)
            "start" -> showLoading(true)
            else -> {
                //do nothing
            }
        }
        // The login push after a finished attempt needs connecting to be true and a non-empty im
        // on the current model.
        if ((TextUtils.equals(connectNsMsg.status, "success")
                        || TextUtils.equals(connectNsMsg.status, "fail")) && connecting
        ) {
            if (!TextUtils.isEmpty(NsConnectHelper.currentModel?.im)) {
                PhotoExplainSocket.pushLogin(requireContext(), NsConnectHelper.currentModel?.im)
            }
        }
        // Every finished attempt is reported: "0005" for "multicast" connections, "0004"
        // otherwise, with the result and the class name (empty when null). Example: a tapped list
        // device that fails reports "0005" with result "fail".
        if (connectNsMsg.status == "success" || connectNsMsg.status == "fail") {
            NsConnectHelper.currentModel?.let {
                PointNormal.save(
                    when (it.connectType) {
                        "multicast" -> "0005"
                        else -> "0004"
                    }
                ) {
                    dy_data = mapOf(
                        "result"  to if (connectNsMsg.status == "success") "success" else "fail",
                        "clazz" to (it.classname ?: "")
                    )
                }
            }
        }
    }

    /**
     * requireContext runs on first access, so the fragment must be attached by the first tap.
     */
    private val bigScreenDialog: GetBigScreenPgDialog by lazy {
        GetBigScreenPgDialog(requireContext())
    }

    companion object {
        /**
         * 创建示例
         * @return ConnectFragment
         */
        fun newInstance(): ConnectFragment {
            // Takes no arguments; the layout is chosen from AppConfig.companyType in the
            // constructor.
            return ConnectFragment()
        }
    }
}
