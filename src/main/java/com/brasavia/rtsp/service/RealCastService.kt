/*
 * Runs a screen-cast push as a lifecycle service. startPush saves the target model to prefs as
 * JSON and starts the service; onStartCommand reads the model back and, when it has an ip,
 * registers for EventBus, optionally goes foreground and starts the push. The push requests a
 * media projection, shows a floating overlay with a flashing marker, and binds a
 * MediaRecordSession to an rtsp URL built from the model. MessageEvent types then drive the
 * service: 2 and 3 stop it, and 5 tears the push down and starts it again. model,
 * mediaRecordSession, mLastOrientation and the overlay flags are shared across these paths.
 */
package com.brasavia.rtsp.service

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import app.status.StatusHolder
import com.brasavia.common.utils.AppPrefs
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.DisposableManager
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.main.haveclass.connect.model.PushBroadModel
import com.brasavia.rtsp.MediaRecordSession
import com.brasavia.rtsp.MediaRecorder
import com.brasavia.rtsp.event.MessageEvent
import com.brasavia.utils.RxMediaProjection
import com.brasavia.utils.RxMediaProjection.ACTION
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.permission.PermissionHelper
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.GsonUtil
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ToastUtils
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RealCastService : LifecycleService() {

  private var mediaRecordSession: MediaRecordSession? = null

  /**
   * Inflated once and reused: createFloatView adds this same instance to the window, hide removes
   * it, and startFlashing finds its marker inside it.
   */
  val containerView: View by lazy {
    // 窗体 View
    LayoutInflater.from(this)
        .inflate(LayoutIds.layout_record_controller, null)
  }

  // 窗体管理
  private var mWindowManager: WindowManager? = null
  // 窗体是否显示中
  private var mHasShown = false
  // 获取设备信息
  private var model: PushBroadModel? = null
  /**
   * -1 matches no Configuration orientation, so the next sendOrientationCommand always sends.
   */
  private var mLastOrientation = -1
  // 闪烁图标是否已启动
  private var mFlashing = false

  companion object {
    private const val TAG = "RealCastService"
    private const val NOTIFICATION_ID = 110

    /**
     * Set after each session is bound: 2 when the session is not using the CPU, 1 otherwise. It
     * stays 0 until the first push.
     */
    var recordUse = 0 // 1 用cpu 2开启硬件加速
      private set

    /**
     * Receives recordUse through postValue, so it can be updated from any thread.
     */
    var mRecordUse = MutableLiveData<Int>()

    /***
     * 切换录制方式
     */
    fun changeRecord() {
      // Only the flag on the bound session is flipped here. The service acts on message 5 by
      // releasing the recorder and building a new session.
      if (MediaRecorder.getSession() == null) {
        ToastUtils.showToast("未投屏,请先投屏")
        return
      }
      MediaRecorder.getSession()!!.useCPU = !MediaRecorder.getSession()!!.useCPU
      EventBus.getDefault()
          .post(MessageEvent(5, ""))
    }

    /**
     * The service's onEvent stops itself on type 2; ignorePoint rides on the event for any other
     * subscriber.
     */
    fun closePush(ignorePoint: Boolean) {
      EventBus.getDefault()
          .post(MessageEvent(2, "").apply {
            this.ignorePoint = ignorePoint
          })
    }

    /**
     * The model travels through prefs rather than the intent, and onStartCommand reads it back.
     * Only showNotification goes in the extras, so the prefs write must come before startService.
     */
    fun startPush(context: Context, model: PushBroadModel, showNotification: Boolean) {
      AppPrefs.setPushBroadModel(model.toJson())
      context.startService(Intent(context, RealCastService::class.java).apply {
        putExtra("showNotification", showNotification)
      })
    }
  }

  override fun onStartCommand(
    intent: Intent?,
    flags: Int,
    startId: Int
  ): Int {
    super.onStartCommand(intent, flags, startId)
    LogUtils.logTag(TAG, "onStartCommand")
    // With a null intent nothing is loaded or started. START_REDELIVER_INTENT asks the system to
    // redeliver the last intent if the process is killed.
    if (intent == null) return Service.START_REDELIVER_INTENT

    model =
        GsonUtil.fromJson(AppPrefs.getPushBroadModel(), PushBroadModel::class.java)
    // A missing or unparsable JSON leaves model?.ip null, which counts as empty, so the service
    // reports type 2 and stops.
    if (TextUtils.isEmpty(model?.ip)) {
      LogUtils.logTag(TAG, "获取设备信息失败")
      EventBus.getDefault().post(MessageEvent(2, ""))
      stopSelf()
    } else {
      // Defaults to true when the extra is absent, so the service goes foreground.
      init(intent.getBooleanExtra("showNotification", true))
    }

    return START_REDELIVER_INTENT
  }

  override fun onDestroy() {
    LogUtils.logTag(TAG, "onDestroy: CastService 已关闭")
    // Guarded because the empty-ip path stops the service without ever registering.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    // Projection and recorder are released before the push end is sent. stopForeground(true) also
    // removes the notification.
    RxMediaProjection.release(ACTION.ACTION_PUSH)
    mediaRecordSession = null
    MediaRecorder.release()
    ConnectManager.getInstance()
        .sendPushEnd()
    stopForeground(true)
    hide()
    DisposableManager.getInstance()
        .dispose()
    super.onDestroy()
  }

  override fun onConfigurationChanged(newConfig: Configuration) {
    super.onConfigurationChanged(newConfig)
    // A message goes out only if the orientation differs from the last one sent.
    sendOrientationCommand()
  }

  private fun init(showNotification: Boolean) {
    LogUtils.logTag(TAG, "init -start")
    // onStartCommand runs on every startService call, so registration is checked to avoid
    // registering twice.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }
    if (showNotification) {
      setNotification()
    }
    checkAudio()
    LogUtils.logTag(TAG, "init  -end")
  }

  /**
   * 发送投屏方向指令
   */
  private fun sendOrientationCommand() {
    // For example, ORIENTATION_PORTRAIT sends value "portrait"; every other value, including
    // undefined, sends "landscape".
    val currentOrientation: Int = resources.configuration.orientation
    if (currentOrientation != mLastOrientation) {
      mLastOrientation = currentOrientation
      val cmd: String = if (mLastOrientation == Configuration.ORIENTATION_PORTRAIT) {
        String.format("{\"sort\": \"orientation\",\"value\": \"%s\"}", "portrait")
      } else {
        String.format("{\"sort\": \"orientation\",\"value\": \"%s\"}", "landscape")
      }
      MediaRecorder.sendSetParameter(cmd)
    }
  }

  // 进行微型桌面推流
  private fun checkAudio() {
    // On Q and later the push starts only after RECORD_AUDIO is granted; on denial it is logged
    // and message 2 is posted.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      PermissionHelper.requestByContext(
          this, {
        LogUtils.log("checkAudio onGranted")
        startDeskPublisher(true)
      }, { permission ->
        LogUtils.logTag("checkAudio onDenied", permission)
        EventBus.getDefault()
            .post(MessageEvent(2))
      }, *arrayOf(
                Manifest.permission.RECORD_AUDIO
            ), noticeMsg = ""
      )
    } else {
      startDeskPublisher(false)
    }
  }

  private fun setNotification() {
    val notification: Notification
    // From O onward a channel is required. Creating a channel again with the same id reuses it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      val channelId = "screen"
      val channelName = "同屏"
      val importance = NotificationManager.IMPORTANCE_HIGH
      val chan = NotificationChannel(channelId, channelName, importance)
      val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
      manager.createNotificationChannel(chan)
      notification = Notification.Builder(applicationContext, channelId)
          .setContentTitle(AppInfo.getAppName())
          .setContentText("同屏中...")
          .setSmallIcon(DrawableIds.logo_tec)
          .setWhen(System.currentTimeMillis())
          .build()
    } else {
      notification = Notification.Builder(applicationContext)
          .setContentTitle(AppInfo.getAppName())
          .setContentText("同屏中...")
          .setSmallIcon(DrawableIds.logo_tec)
          .setWhen(System.currentTimeMillis())
          .build()
    }
    // Reached only when showNotification is true; otherwise the service runs as a plain started
    // service.
    startForeground(NOTIFICATION_ID, notification)
  }

  /***
   * 开始微型桌面推流
   */
  @SuppressLint("CheckResult")
  private fun startDeskPublisher(showFLoat: Boolean = false) {
    LogUtils.logTag(TAG, "开始请求录屏权限")
    // Runs in lifecycleScope, so it is cancelled when the service is destroyed. The finallyBlock
    // posts STATUS_END after STATUS_START whether the attempt succeeds or fails.
    this@RealCastService.lifecycleScope
        .launchWithCatch({
          EventBus.getDefault()
              .post(StatusHolder("STATUS_START"))

          // Suspends until the projection is obtained. A failure jumps to the error block, which
          // posts 2 and stops the service.
          val projection = RxMediaProjection.request(ACTION.ACTION_PUSH)
          // The overlay and flashing start before the connection; both guard against running twice
          // when a restart comes through message 5.
          createFloatView()
          startFlashing()
          val url = String.format(
              "rtsp://%s:%s/%s.sdp", model!!.ip, model!!.rtspport,
              model!!.streamid
          )
          LogUtils.logTag(TAG, "录屏权限请求成功 url = $url")
          // Any earlier session is dropped and the recorder released before the new one is built,
          // so only one session is bound.
          mediaRecordSession = null
          MediaRecorder.release()
          mediaRecordSession = MediaRecordSession().setUrl(url)
              .recordAudio(ScreenConfig.isPadMode())
              .setUseAudio(false)
              .setMediaProjection(projection)
              .connect(this@RealCastService) { result ->
                if (result) {
                  // 投屏指令
                  mLastOrientation = -1
                  // mLastOrientation is reset to -1 so every successful connection sends the
                  // current orientation, even when it has not changed.
                  sendOrientationCommand()
                  // The service does not handle type 4 itself; it goes to other subscribers with
                  // the model's from value.
                  EventBus.getDefault()
                      .post(MessageEvent(4, model!!.from))
                } else {
                  // On failure a toast is shown and type 2 is posted, which makes this service
                  // stop itself.
                  ToastUtils.show("连接服务器失败，请重启大屏后重试", Toast.LENGTH_SHORT)
                  EventBus.getDefault()
                      .post(MessageEvent(2))
                }
              }
          MediaRecorder.bindSession(mediaRecordSession)
          // Example: useCPU false gives 2, useCPU true gives 1.
          recordUse = if (!mediaRecordSession!!.useCPU) 2 else 1

          mRecordUse.postValue(recordUse)
        }, { throwable: Throwable ->
          LogUtils.logTag(TAG, "录屏权限请求失败 " + throwable.message)
          EventBus.getDefault()
              .post(MessageEvent(2))
        }, finallyBlock = {
          EventBus.getDefault()
              .post(StatusHolder("STATUS_END"))
        })
  }

  /**
   * 投屏中一个闪烁的图标
   */
  private fun startFlashing() {
    // mFlashing is never reset, so only one loop ever runs; it ends when lifecycleScope is
    // cancelled on destroy.
    if (mFlashing) return
    mFlashing = true
    this@RealCastService.lifecycleScope
        .launchWithCatch({
          delay(150)
          var i = 0
          while (true) {
            val view = containerView.findViewById<ImageView>(ViewIds.img_flashing)
            // Example: i=0 gives red, i=1 gives black, alternating every second. The view is
            // looked up on each tick and skipped if absent.
            view?.setBackgroundColor(if (i % 2 == 0) Color.RED else Color.BLACK)
            i++
            delay(1000)
          }
        })
  }

  @Subscribe
  fun onEvent(event: MessageEvent) {
    LogUtils.logTag(TAG, "subscribePushEvent type= ${event.message} ,data=${event.data}")
    // Other types, such as 4, fall through unhandled.
    when (event.message) {
      2 -> {
        LogUtils.logTag(TAG, "onEvent: EVENT_STOP_SELF 销毁自己")
        stopSelf()
      }
      3 -> stopSelf()
      // EventBus delivers this on the posting thread; the push restarts one second later without
      // blocking that thread.
      5 -> {
        // Same teardown order as onDestroy, but the service, overlay and EventBus registration
        // stay alive for the restart.
        RxMediaProjection.release(ACTION.ACTION_PUSH)
        mediaRecordSession = null
        MediaRecorder.release()
        ConnectManager.getInstance()
            .sendPushEnd()
        this@RealCastService.lifecycleScope
            .launchWithCatch({
              delay(1000)
              checkAudio()
            })
      }
    }
  }

  private fun createFloatView() {
    val params = WindowManager.LayoutParams()

    // The overlay sits at the top-left, offset 10 px each way. FLAG_NOT_FOCUSABLE keeps key input
    // going to the app underneath.
    params.type = DeviceUtils.getOverlayWindowType()
    params.format = PixelFormat.RGBA_8888
    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
    params.gravity = Gravity.START or Gravity.TOP

    params.x = 10
    params.y = 10

    params.width = WindowManager.LayoutParams.WRAP_CONTENT
    params.height = WindowManager.LayoutParams.WRAP_CONTENT

    mWindowManager = application.getSystemService(WINDOW_SERVICE) as WindowManager
    // Measuring with UNSPECIFIED lets the view size itself to its content before it is added.
    containerView.measure(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    containerView.keepScreenOn = true
    // The view is added only once; adding the same view a second time would throw.
    if (!mHasShown) {
      mWindowManager?.addView(containerView, params)
    }
    mHasShown = true
  }

  /**
   * 隐藏悬浮窗
   */
  fun hide() {
    // Removes the view only if it was added. Resetting the flag makes repeated calls harmless and
    // lets createFloatView add it again.
    if (mHasShown) {
      mWindowManager?.removeViewImmediate(containerView)
    }
    mHasShown = false
  }

}
