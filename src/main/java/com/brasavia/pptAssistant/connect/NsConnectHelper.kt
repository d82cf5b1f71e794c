/*
 * Manages one connection to a found device. connect saves the model, starts a three-second timeout
 * and opens the ConnectManager link, with connectListener receiving its callbacks. When the link
 * opens, the listener either sends req_enter, whose answer reaches onEnterCommand, or calls
 * onConnectSuccess directly. onConnectSuccess stops the timeout, stores the screen size and starts
 * a heartbeat that relaunches a dropped link up to three times. Timeouts, refusals and link
 * failures post StatusInfo("fail") and may show a reconnect dialog whose retry button calls
 * connect again with the saved model.
 */
package com.brasavia.pptAssistant.connect

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.brasavia.camera.TakePhotoActivity
import com.brasavia.common.utils.CallbackCountDownTimer
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.connect.model.NsUploadFile
import com.brasavia.pptAssistant.main.haveclass.connect.model.DeviceFindModel
import com.brasavia.pptAssistant.main.haveclass.dialog.ConnectFailDialog
import com.brasavia.rtsp.service.RealCastService
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.receiverlivedata.WiFiStateLiveData
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.AppContextHolder
import com.drabelia.mkbase.utils.DeviceUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.NetworkUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.tchlogin.helper.LoginHelper
import com.ypx.imagepicker.activity.multi.MultiImagePickerActivity
import com.ypx.imagepicker.activity.preview.MultiImagePreviewActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import event.ConnectCloseEvent
import event.EnterConfirmedEvent
import model.status.StatusInfo
import org.greenrobot.eventbus.EventBus
import app.AppFlags
import session2.UserInfo
import app.popup.showCustomPopup
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * ns 连接工具类
 */
object NsConnectHelper {
    private const val TAG = "NsConnectHelper"

    /**
     * Registered when a link opens and unregistered when it closes; it turns the remote mask on
     * while picker, preview or explain-mode camera screens are in front.
     */
    private val lifecycleCallbacks: ExplainActivityCallbacks = ExplainActivityCallbacks()
    /**
     * Last model passed to connect; the heartbeat, enter command and listener dereference it with
     * !!, so connect must run before them.
     */
    var currentModel: DeviceFindModel? = null
        private set

    /**
     * False for a fresh connect, true once the heartbeat has relaunched the link; onSuccess reads
     * it to decide whether req_enter is sent.
     */
    private var isConnecting = false
    var pendingCode: String? = null

    /**
     * 当前已连接
     */
    var isConnected = false
        private set
    /**
     * Filled from every enter command, even one for another device; onConnectSuccess goes on only
     * when it equals androidId.
     */
    private var remoteDeviceId: String = "" // 当前连接的 deviceId

    /**
     * 修改时会发送通知事件
     */
    var isEnterConfirmed = false
        set(value) {
            field = value
            // Posted on every assignment, even one that repeats the current value.
            EventBus.getDefault().post(EnterConfirmedEvent(value))
        }

    var androidId: String = "" // 本地的 android id
        private set

    /**
     * 连接的倒计时
     */
    private var connectTimer: CallbackCountDownTimer? = null

    /**
     * 心跳
     */
    private var heartDisposable: Disposable? = null
    /**
     * Consecutive heartbeat ticks that found the link down; reset by startHeart and by any tick
     * that finds it up.
     */
    private var heartRetryCount = 0

    /**
     * NS 连接是否生效
     */
    var isEnabled = true
        private set

    private var reconnectDialog: ConnectFailDialog? = null
    /**
     * Held weakly so the helper does not keep a closed activity reachable; compared by identity to
     * decide whether the cached dialog can be reused.
     */
    private var reconnectDialogOwner: WeakReference<Activity>? = null

    fun connect(model: DeviceFindModel) {
        currentModel = model

        // Marks a fresh connect, so onSuccess sends req_enter when the model asks for it.
        isConnecting = false
        AppFlags.setBv(model.bv)

        // canConnect returns true for every model, so connect always goes on to post start and arm
        // the timer.
        if (!canConnect(model)) {
            EventBus.getDefault().post(StatusInfo("fail"))
            return
        }
        EventBus.getDefault().post(StatusInfo("start"))
        LogUtils.info(TAG, "开始连接NS =${model.toJson()}")

        // Falls back to the user id when the device reports an empty Android ID.
        val androidId = DeviceUtils.getAndroidID().ifEmpty { UserInfo.getUserId() }
        this.androidId = androidId

        // 连接超时3秒
        cancelConnectTimer()
        // Three seconds with one-second ticks; unless a success, refusal or link failure cancels
        // it first, it posts fail, offers reconnect and destroys the link, passing false to
        // closePush.
        connectTimer = CallbackCountDownTimer(3000, 1000).apply {
            setListener(object : CallbackCountDownTimer.CountDownListener {
                override fun onTick2(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    LogUtils.error("超时，没有收到pc端start指令")
                    EventBus.getDefault().post(StatusInfo("fail"))
                    showReConnectDialog()
                    disconnect(true, false)
                }
            })
            start()
        }

        ConnectManager.getInstance().run {
            // The listener is set again on each connect, so connectListener receives this link's
            // success and disconnect callbacks.
            init(AppContextHolder.getApp()).setListener(connectListener).connect(model.realUrl, model.getRealClassId())
        }
    }

    /**
     * 断开连接
     */
    fun disconnect(closeCast: Boolean, closePush: Boolean) {
        // Heartbeat stops first, so a tick cannot relaunch the link that destroy is about to
        // close.
        cancelHeart()
        if (closeCast) {
            RealCastService.closePush(closePush)
        }
        ConnectManager.getInstance().apply {
            destroy()
        }
    }

    /**
     * 收到进入指令
     *
     * @param deviceId 远端设备的androidId
     * @param bEnter 是否有效的进入指令
     */
    fun onEnterCommand(deviceId: String, bEnter: Int) {
        LogUtils.info(TAG, "收到进入指令, bEnter = $bEnter" + " ,deviceId = $deviceId" + " this.deviceId =$androidId")
        // Stored before the id check, so a command for another device still overwrites it and
        // makes a later onConnectSuccess return early.
        remoteDeviceId = deviceId
        if (androidId != deviceId) {
            return
        }
        if (bEnter == 1) {
            ConnectManager.getInstance().apply {
                // Answers an accepted enter with start: 1 if logged in else 0, two empty strings,
                // then the model's connect and QR code types.
                sendStart(
                    if (LoginHelper.isLoggedIn) 1 else 0,
                    "",
                    "",
                    currentModel!!.connectType,
                    currentModel!!.qrCodeType
                )
            }
        } else {
            // 大屏拒绝进入
            cancelConnectTimer()
            // The timer is stopped first so it cannot later add a second failure and a reconnect
            // dialog to this refusal.
            ConnectManager.getInstance().destroy()
            EventBus.getDefault().post(StatusInfo("fail"))
            ToastUtils.show("大屏拒绝连接")
        }
    }

    /**
     * 连接成功后的处理
     *
     * @param designWidth 大屏宽
     * @param designHeight 大屏高
     * @param isEnterMode 是否已进入
     */
    fun onConnectSuccess(designWidth: Int, designHeight: Int, isEnterMode: Boolean) {
        LogUtils.info(TAG, androidId, remoteDeviceId)
        // Without a matching id the connect timer keeps running and may still report a timeout.
        if (androidId != remoteDeviceId) {
            LogUtils.info(TAG, "不是相同的deviceId")
            return
        }
        cancelConnectTimer()
        ScreenConfig.designWidth = designWidth
        ScreenConfig.designHeight = designHeight
        isEnterConfirmed = isEnterMode
        EventBus.getDefault().post(StatusInfo("success"))
        NsUploadFile.dispose()
        // startHeart cancels any running heartbeat first, so repeated successes keep a single
        // interval.
        startHeart()
    }

    /**
     * 弹出重新连接的弹窗
     */
    fun showReConnectDialog() {
        val activity = ActivityHolder.getTopActivity()
        if (activity != null) {
            // The dialog is reused on later failures while the same activity is on top.
            if (reconnectDialog == null || reconnectDialogOwner?.get() !== activity) {
                reconnectDialog = ConnectFailDialog(
                    activity,
                    {
                        currentModel?.run {
                            // 重新连接
                            connect(this)
                            ToastUtils.show("正在重新连接...")
                        }
                    },
                    {
                        EventBus.getDefault().post(ConnectCloseEvent())
                    }
                )
                reconnectDialogOwner = WeakReference(activity)
            }
            // Shown on every call, including when the cached dialog is reused.
            activity.showCustomPopup(reconnectDialog!!)
        }
    }

    private fun startHeart() {
        cancelHeart()
        heartRetryCount = 0
        // First tick after one second, then every five seconds, on the main thread.
        heartDisposable = Observable.interval(1, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe {
                if (ConnectManager.getInstance().isConnected) {
                    heartRetryCount = 0
                    ConnectManager.getInstance().sendHeart(System.currentTimeMillis().toString())
                } else {
                    // Post-increment trace: counts 0, 1 and 2 each relaunch the link as attempts 1
                    // to 3; the fourth straight failed tick reads 3, meets the limit, stops the
                    // heartbeat and shows the dialog.
                    if (heartRetryCount++ >= 3) {
                        cancelHeart()
                        showReConnectDialog()
                    } else {
                        // Makes the relaunched link's onSuccess skip req_enter and reapply the
                        // stored screen size and enter state.
                        isConnecting = true
                        ConnectManager.getInstance().init(AppContextHolder.getApp()).setListener(connectListener).connect(
                            currentModel!!.realUrl, currentModel!!.getRealClassId()
                        )
                        "心跳检测连接断开 尝试第${heartRetryCount}次重新连接".also {
                            LogUtils.warn(TAG, it)
                            ToastUtils.show(it)
                        }
                    }
                }
            }
    }

    private fun cancelHeart() {
        heartDisposable?.dispose()
    }

    private fun cancelConnectTimer() {
        connectTimer?.cancel()
        LogUtils.info(TAG, "取消连接计时")
    }

    private class ExplainActivityCallbacks : Application.ActivityLifecycleCallbacks {

        companion object

        private val handler = Handler { message: Message -> this.handleMessage(message) }

        private fun isExplainActivity(activity: Activity): Boolean {
            if (activity is TakePhotoActivity) {
                // TakePhotoActivity counts only in explain mode; a missing extra never equals the
                // mode string.
                return TextUtils.equals(
                    "MODE_EXPLAIN",
                    activity.intent.getStringExtra("KEY_MODE")
                )
            }
            return activity is MultiImagePickerActivity || activity is MultiImagePreviewActivity
        }

        /**
         * What 1 turns the mask on, 2 turns it off, anything else is ignored; returning true marks
         * each message handled.
         */
        private fun handleMessage(msg: Message): Boolean {
            when (msg.what) {
                1 -> ConnectManager.getInstance().sendTriggerMask(true)
                2 -> ConnectManager.getInstance().sendTriggerMask(false)
                else -> {
                }
            }
            return true
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityResumed(activity: Activity) {
            if (isExplainActivity(activity)) {
                // Removing queued messages cancels a mask-off left by a matching screen that just
                // paused, then mask-on goes out at once.
                handler.removeMessages(1)
                handler.removeMessages(2)
                handler.sendEmptyMessage(1)
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (isExplainActivity(activity)) {
                handler.removeMessages(2)
                // Mask-off waits one second; if picker opens preview, the preview's resume removes
                // it and the mask stays on across the switch.
                handler.sendEmptyMessageDelayed(2, 1000)
            }
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * NS 连接监听器
     */
    private val connectListener: NsConnectListener = object : NsConnectListener {
        override fun onSuccess() {
            LogUtils.info(TAG, "ns链接成功返回")
            AppContextHolder.getApp().registerActivityLifecycleCallbacks(NsConnectHelper.lifecycleCallbacks)
            // 发送 req_enter 给pc端
            if (currentModel!!.reqenter && !isConnecting) {
                ConnectManager.getInstance().sendReqEnter(NsConnectHelper.androidId)
            } else {
                onConnectSuccess(
                    designWidth = ScreenConfig.designWidth,
                    designHeight = ScreenConfig.designHeight,
                    isEnterMode = isEnterConfirmed
                )
            }
        }

        override fun onDisconnected(code: Int) {
            // Code 0 is logged as a close; any other code logs the failure with hotspot state and
            // local IP.
            if (code == 0){
                LogUtils.warn(TAG, "NsConnectListener 已断开指令同屏 code = $code ")
            }else{
                LogUtils.warn(TAG, "NsConnectListener ns链接失败 code =$code")
                LogUtils.error("NS连接失败 是热点=${WiFiStateLiveData.isApEnabled()} 本机ip=${NetworkUtils.getIpAddress(AppContextHolder.getApp())}")
            }
            AppContextHolder.getApp().unregisterActivityLifecycleCallbacks(NsConnectHelper.lifecycleCallbacks)
            // Codes 0 and 7 only unregister the callbacks; other codes stop the timer, post fail
            // and show the reconnect dialog.
            if (code != 0 && code != 7) {
                NsConnectHelper.cancelConnectTimer()
                EventBus.getDefault().post(StatusInfo("fail"))
                // the transport reports the close on its own thread; the dialog needs the main one
                AndroidSchedulers.mainThread().scheduleDirect { showReConnectDialog() }
            }
        }
    }

    /**
     * 是否可以进行连接
     */
    private fun canConnect(model: DeviceFindModel): Boolean {
        return true
    }
}
