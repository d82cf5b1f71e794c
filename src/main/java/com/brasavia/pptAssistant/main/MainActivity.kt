/*
 * Home screen that hosts three root fragments (teach, lecture, user) and switches between them by
 * tab position 0, 1 and 2. Tabs are selected either by the HomeTabLayout callback, which maps the
 * theme app package name to a position, or by EventBus messages for connection status, class end,
 * scan requests and login changes. A network receiver and the EventBus registration are set up in
 * initView2 and released in onDestroy. Login and version state are refreshed on resume and
 * whenever the network comes back. The selected tab survives recreation through the saved instance
 * state.
 */
package com.brasavia.pptAssistant.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.popup.showCommonPopup
import app.res3.LayoutIds
import app.res3.ResourceStrings
import app.res3.ViewIds
import status.LoginEvent
import com.brasavia.common.broadcast.receiver.NetBroadcastReceiver
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.NotificationUtils
import com.brasavia.common.version.VersionUpdateHelper
import com.brasavia.pptAssistant.SdkInitHelper
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.databinding.ActivityMainBinding
import com.brasavia.pptAssistant.homework.create.HomeWorkLocalCache
import com.brasavia.pptAssistant.main.haveclass.connect.ConnectFragment
import com.brasavia.pptAssistant.main.lecture.LectureFragment
import com.brasavia.pptAssistant.main.me.UserFragment
import com.brasavia.pptAssistant.main.teach.TeachFragment
import com.brasavia.pptAssistant.main.tipdialog.TipDialogHelper
import com.brasavia.pptAssistant.fenlelio.FenleLioManger
import com.brasavia.pptAssistant.fenlelio.model.FenleLioListModel
import com.brasavia.pptAssistant.fenlelio.model.FenleLioModel
import com.brasavia.pptAssistant.themeapp.AppThemeHelper
import com.brasavia.pptAssistant.themeapp.ThemeAppId
import com.brasavia.pptAssistant.themeapp.model.ThemeAppModel
import com.brasavia.pptAssistant.widget.HomeTabLayout
import com.brasavia.rtsp.service.RealCastService
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.LoginActivity
import com.drabelia.tchlogin.helper.LoginHelper
import model.status.EndClassMsg
import model.status.GotoScanMsg
import model.status.StatusInfo
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.ActivityViewBinding

class MainActivity : BaseActivity(LayoutIds.activity_main), NetBroadcastReceiver.OnNetChangeListener,
    HomeTabLayout.OnTabSelectListener {

    private val binding by ActivityViewBinding(ActivityMainBinding::class.java, this)
    private var netReceiver: NetBroadcastReceiver? = null
    /**
     * Time of the last back press that showed the exit toast; used for the two-second double-press
     * exit.
     */
    private var lastBackPressTime = 0L
    private var versionUpdateHelper = VersionUpdateHelper()
    private var tipDialogHelper = TipDialogHelper()

    override fun initView2() {
        EventBus.getDefault().register(this)
        binding.homeTab.setHomeTabClickListener(this)
        // After recreation the fragments are restored by the fragment manager, so they are only
        // added when the teach fragment is not already present. This avoids duplicate root
        // fragments.
        if (findFragment(TeachFragment::class.java) == null) {
            loadMultipleRootFragment(
                ViewIds.fragment_content,
                -1,
                TeachFragment.newInstance(),
                LectureFragment.newInstance(),
                UserFragment.newInstance()
            )
        }
        checkNotification()
        // Registered here and unregistered in onDestroy. onDestroy dereferences it with !!, so
        // initView2 must have run first.
        netReceiver = NetBroadcastReceiver().apply {
            setOnNetChangeListener(this@MainActivity)
            registerReceiver(this, intentFilter)
        }
        AppThemeHelper.hometabbarAppsLiveData.observe(this) {
            binding.homeTab.setHomeTabBarTheme(it)
        }
        SdkInitHelper.checkEncodingSupport()
    }

    private fun checkNotification() {
        val lastTime = AppPrefs.getLastCheckNotificationTime()
        // 7L * 24 * 60 * 60 * 1000 = 604,800,000 ms, so the prompt shows at most once a week. The
        // timestamp is only saved when notifications are off. While they stay enabled, the check
        // runs again on every launch.
        if (System.currentTimeMillis() - lastTime < 7L * 24 * 60 * 60 * 1000) {
            return
        }
        if (!NotificationUtils.isNotificationEnabled()) {
            AppPrefs.setLastCheckNotificationTime(System.currentTimeMillis())
            showCommonPopup(
                title = getString(ResourceStrings.check_notification_tip),
                confirmText = getString(ResourceStrings.check_notification_to_setting),
                cancelText = getString(ResourceStrings.check_notification_cancel)
            ) {
                NotificationUtils.openSetting(this)
            }
        }
    }

    /**
     * The ConnectFragment is a child of the LectureFragment, so it is found in two steps. The
     * result is null if either fragment is absent.
     */
    private fun findConnectFragment(): ConnectFragment? {
        val lectureFragment = findFragment(LectureFragment::class.java)
        lectureFragment?.let {
            val connectFragment = it.findChildFragment(ConnectFragment::class.java)
            return connectFragment
        }
        return null
    }

    /**
     * 启动二维码扫码界面
     */
    private fun startScanQRCode() {
        // Does nothing when no ConnectFragment exists. Otherwise the scanner opens only after the
        // camera permission is granted.
        val connectFragment = findConnectFragment()
        connectFragment?.let {
            PermissionHelper.requestWithRationale(
                this,
                true, {
                    it.openScanner()
                }, permissions = arrayOf(
                    Manifest.permission.CAMERA
                ), noticeMsg = "是否允许访问设备相机权限，用来扫描二维码？"
            )
        }
    }

    override fun onBackPressedSupport() {
        // While a connection is active or the cast service is running, back only sends the task to
        // the background, keeping them alive. Otherwise a second press within 2000 ms exits. For
        // example, presses at 10,000 and 11,500 ms finish the activity. A second press at 12,500
        // ms shows the toast again and resets the timer.
        if (!ConnectManager.getInstance().isConnected && !ServiceUtils.isServiceRunning(RealCastService::class.java)) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                ToastUtils.show("再按一次退出程序")
                lastBackPressTime = System.currentTimeMillis()
            } else {
                finish()
            }
        } else {
            moveTaskToBack(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        netReceiver!!.setOnNetChangeListener(null)
        unregisterReceiver(netReceiver)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Defaults to position 1, the lecture tab, if nothing was saved.
        val selectPos =
            savedInstanceState.getInt("BUNDLE_SELECT_POS", 1)
        binding.homeTab.selectTab(selectPos)
    }

    override fun onResume() {
        super.onResume()
        refreshLoginState(false)
        if (LoginHelper.isNewDayLogin(false)) {
            // Runs a background re-login from cache when LoginHelper reports a new day since the
            // last login.
            LoginHelper.loginFromCacheInBackstage(true, activity = this)
        }
        //弹窗提示
        tipDialogHelper.testTip(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val selectPos = binding.homeTab.getSelectTab()
        outState.putInt("BUNDLE_SELECT_POS", selectPos)
        super.onSaveInstanceState(outState)
    }

    /**
     * The callback first finishes this activity if it is already destroyed. When needFinish is
     * true, it puts the user fragment into edit mode.
     */
    fun refreshLoginState(fromResume: Boolean) {
        versionUpdateHelper.checkVersion(this, true, fromResume) { needFinish ->
            if (DeviceUtils.isActivityDestroyed(this@MainActivity)) {
                finish()
            }
            if (needFinish) {
                val userFragment = findFragment(UserFragment::class.java)
                userFragment?.setEditMode(true)
            }
        }
    }

    /**
     * 连接状态消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeConnectNsMsg(connectNsMsg: StatusInfo) {
        // Only "success" has an effect: it brings the lecture tab (position 1) to the front.
        // "start" and "fail" are ignored.
        when (connectNsMsg.status) {
            "start" -> {
            }
            "fail" -> {
            }
            "success" -> {
                if (binding.homeTab.getSelectTab() != 1) {
                    binding.homeTab.selectTab(1)
                }
            }
        }
    }

    // 连接结束
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeEndCLassEvent(endClassMsg: EndClassMsg) {
        // Disconnects before any UI change. The tab switch, the pop back to ConnectFragment and
        // the toast happen only when the lecture app is among the home tabs.
        NsConnectHelper.disconnect(true, false)
        ActivityHolder.finishActivity(MainActivity::class.java, false)
        if (binding.homeTab.hasAppId(ThemeAppId.lecture.id)) {
            switchTab(1)
            // Despite the name, this holds the LectureFragment, whose child stack is popped back
            // to ConnectFragment.
            val connectFragment = findFragment(LectureFragment::class.java)
            connectFragment?.popToChild(ConnectFragment::class.java, false)
            ToastUtils.show(endClassMsg.message)
        }
    }

    /**
     * With no thread mode, this runs on the posting thread, so the fragment and tab work assumes
     * the post comes from the main thread.
     */
    @Subscribe
    fun subscribeGotoScan(msg: GotoScanMsg?) {
        if (binding.homeTab.hasAppId(ThemeAppId.lecture.id)) {
            ActivityHolder.finishActivity(MainActivity::class.java, false)
            // A null message or a value other than true switches to the lecture tab first. A value
            // of true keeps the current tab and opens the scanner directly.
            if (msg == null || msg.value != true) {
                switchTab(1)
            }
            startScanQRCode()
        }
    }

    /**
     * Also runs on the posting thread. The LiveData value assignments below must therefore be
     * posted from the main thread.
     */
    @Subscribe
    fun subscribeLoginEvent(loginEvent: LoginEvent) {
        // On logout, the subject LiveData values are reset to empty models and the cached last
        // subject is cleared. Then the login screen opens and any theme update is cancelled.
        if (!loginEvent.isLogined) {
            FenleLioManger.subjectListLiveData.value =  FenleLioListModel()
            FenleLioManger.selectedSubjectLiveData.value = FenleLioModel()
            HomeWorkLocalCache.saveLastSubject(null)
            LoginActivity.start(this)
            AppThemeHelper.cancelUpdate()
        } else {

            LoginHelper.bindDevice()
            if (binding.homeTab.hasAppId(ThemeAppId.home.id)) {
                val fragment = findFragment(TeachFragment::class.java)
                binding.homeTab.selectTab(0)
                fragment?.refreshWelcome()
            }
            if (binding.homeTab.hasAppId(ThemeAppId.me.id)) {
                val fragment = findFragment(UserFragment::class.java)
                fragment?.clearAdapterState()
            }
            // The theme is reloaded from local storage only for foreground logins.
            if (!loginEvent.isBackGround) {
                AppThemeHelper.reloadThemeFromLocal()
            }
        }
    }

    /**
     * Tab选中监听
     */
    override fun onTabSelected(themeAppModel: ThemeAppModel?) {
        // A null model is ignored, and so is a package name that matches none of the three apps.
        themeAppModel?:return
        when (themeAppModel.appPackageName) {
            ThemeAppId.home.id ->
                switchTab(0)
            ThemeAppId.lecture.id ->
                switchTab(1)
            ThemeAppId.me.id ->
                switchTab(2)
        }
    }

    /**
     * 网络状态监听
     */
    override fun onNetworkChanged(isConnect: Boolean) {
        // Only a reconnect triggers work; losing the network is ignored.
        if (isConnect) {
            //有网络时，更新登录信息及应用主题
            AppThemeHelper.updateThemeAndApp()
            refreshLoginState(false)
        }
    }

    /**
     * Positions outside 0..2, or a fragment that was never added, leave the visible fragment
     * unchanged.
     */
    private fun switchTab(pos: Int) {
        val to = when (pos) {
            0 -> findFragment(TeachFragment::class.java)
            1 -> findFragment(LectureFragment::class.java)
            2 -> findFragment(UserFragment::class.java)
            else -> null
        }
        to?.let {
            showHideFragment(it)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }
}
