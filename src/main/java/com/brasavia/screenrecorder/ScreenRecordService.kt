/*
 * Shows a floating recording controller, captures the screen through a MediaProjection, and turns
 * taps, EventBus commands and screen on/off broadcasts into start, pause, resume and stop.
 * onStartCommand builds a new RecordInfo from the intent extras and shows the float window if
 * storage allows. onStartClick then makes the service a foreground service, requests the
 * projection, picks a capture size, starts RecorderController and starts a one-second timer. Every
 * handler reads RecorderController's shared state (isActive, isRecording, getState) to decide what
 * an input means. RecorderEvent 2 and 3 stop the service (3 also deletes the file), and onDestroy
 * undoes what onCreate registered.
 */
package com.brasavia.screenrecorder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.projection.MediaProjection
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import app.floatwindow.FloatWindowManager
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import app.status.StatusHolder
import com.coorchice.library.SuperTextView
import com.brasavia.common.data.entities.HomeWorkLesson
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.StorageUtil
import com.brasavia.pptAssistant.microlesson.record.MicroRecordActivity
import com.brasavia.screenrecorder.dialog.RecordSaveDialog
import com.brasavia.screenrecorder.dialog.SdcardValidDialog
import com.brasavia.screenrecorder.util.RecordCommandEvent
import com.brasavia.screenrecorder.util.RecordInfo
import com.brasavia.screenrecorder.util.RecorderEvent
import com.brasavia.utils.RxMediaProjection
import com.lzf.easyfloat.enums.ShowPattern
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.utils.AppInfo
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ScreenSizeUtils
import com.drabelia.mkbase.utils.TimeUtils
import com.drabelia.paperpen.viewmodel.PenMicroVM
import kotlinx.coroutines.delay
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import screenrecord.RecorderController

class ScreenRecordService : LifecycleService(), View.OnClickListener {

    /**
     * Kotlin's lazy runs the lookup once, on first access, and keeps that result. The window with
     * this tag exists only after showAppFloat has run, so reading this earlier keeps whatever the
     * lookup returned at that moment.
     */
    val containerView by lazy { FloatWindowManager.getViewByTag(TAG) }
    /**
     * These view references stay null until the layout callback in showAppFloat assigns them, so
     * every use goes through a safe call.
     */
    private var stv_wb: SuperTextView? = null
    private var stv_time: SuperTextView? = null
    private var stv_start: SuperTextView? = null
    private var ll_controller_fun: LinearLayout? = null
    private var img_show_or_dismiss: ImageView? = null
    private var view_line1: View? = null
    private var view_line2: View? = null
    /**
     * Assigned on each non-null onStartCommand. Any click or event that reaches it before the
     * first such command throws UninitializedPropertyAccessException.
     */
    private lateinit var recordInfo: RecordInfo //录屏信息状态
    /**
     * Kept so that a repeated stop while the dialog is still open does not stack a second dialog.
     */
    private var saveDialog: RecordSaveDialog? = null

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
        // Both registrations are undone in onDestroy, so onCreate and onDestroy must stay paired.
        registerReceiver()
    }

    companion object {
        private const val TAG = "ScreenRecordService"
        /**
         * Int array read in onStartCommand; elements 0 and 1 become the float window's x and y
         * offset, so it needs at least two elements.
         */
        const val KEY_XY = "KEY_XY"
        const val KEY_CLS = "KEY_CLS"
        const val KEY_TITLE = "KEY_TITLE"
        const val KEY_SAVE_MODEL = "KEY_SAVE_MODEL"

        /**
         * Used both by startForeground and, through stopForeground(true), when the notification is
         * removed in onDestroy.
         */
        private const val NOTIFICATION_ID = 111

    }

    private fun createFloatView() {
        // 判断可用空间，生成悬浮窗
        if (sdcardValidState()) {
            // Only reached when more than 5 MiB is free; otherwise a dialog shows instead and no
            // controller appears.
            showAppFloat()
        }else{
            SdcardValidDialog(applicationContext).show()
        }
    }

    /**
     * 获取限制宽度后的屏幕尺寸
     */
    private fun getLimitDisplayMetrics(limitSize: Int): IntArray {
        // Index 2 is copied through unchanged; only the width and height can be reduced.
        val infos = ScreenSizeUtils.getDisplayMetrics()
        val result = IntArray(3)
        result[0] = infos[0]
        result[1] = infos[1]
        result[2] = infos[2]
        val width = infos[0]
        if (width > limitSize) {
            if (!isSpecialWH(width, infos[1])) {
                // Both dimensions are rounded down to multiples of 16 and the height is scaled by
                // limit/width. For 2340x1080 with limit 1280, the height is 1280/2340*1080 =
                // 590.77, truncated to 590 and then rounded down to 576, giving 1280x576. For
                // 1920x1080 it stays exactly 1280x720.
                result[0] = limitSize / 16 * 16
                result[1] = (limitSize.toDouble() / width * infos[1]).toInt() / 16 * 16
            }
        }
        return result
    }

    /**
     * 是否是特殊的宽高（1424*720 或 720*1424）
     */
    private fun isSpecialWH(width: Int, height: Int): Boolean {
        // Only exact matches in either orientation count; any other size, however close, is scaled
        // down.
        return (width == 1424 && height == 720) || (width == 720 && height == 1424)
    }

    /**
     * Any state other than actively recording leads to resumeRecording, so callers must decide
     * first whether a recording exists, as the type-1 command does.
     */
    private fun onPauseClick() {
        if (RecorderController.isRecording) {
            pauseRecording()
        } else {
            resumeRecording()
        }
    }

    private fun onStopClick() {
        if (!RecorderController.isActive) {
            return
        }
        // Pausing first stops the timer, which counts only while isRecording, so the time does not
        // grow while the save dialog is open.
        pauseRecording()
        if (saveDialog == null || !saveDialog!!.isShowing) {
            saveDialog = RecordSaveDialog(applicationContext, recordInfo).apply {
                show()
            }
        }
    }

    private fun onStartClick() {
        // Start is ignored on rapid repeat clicks, while a recording is already active, or when
        // the target file cannot be created.
        if (DeviceUtils.isRapidClick()) return
        if (RecorderController.isActive) {
            return
        }
        if (!FileUtils2.createOrExistsFile(recordInfo.path)) return
        // The trailing lambda posts STATUS_END, which pairs with the STATUS_START posted at the
        // start of the block.
        lifecycleScope.launchWithCatch({
            // The service becomes a foreground service with its notification before the projection
            // is requested.
            setNotification()
            EventBus.getDefault().post(StatusHolder("STATUS_START"))
            // Suspends until the projection request returns; a result that is not a
            // MediaProjection throws at this cast.
            val rxMediaProjection =
                    RxMediaProjection.request(RxMediaProjection.ACTION.ACTION_RECORD) as MediaProjection
            LogUtils.i(TAG, "Start recording screen to ${recordInfo.path} build = ${Build.VERSION.SDK_INT}")
            switchFloatMode("FLOAT_MODE_STANDARD")
            val path = recordInfo.path
            // Pad mode takes the pad metrics as they are; otherwise the width is capped at 1280 by
            // getLimitDisplayMetrics.
            val result = if (ScreenConfig.padMode) {
                ScreenSizeUtils.getPadMetrics()
            } else {
                getLimitDisplayMetrics(1280)
            }
            // If the system ends the projection while a recording is still active, event 3 deletes
            // the partial file and stops the service. The callback unregisters itself first, so it
            // acts at most once.
            rxMediaProjection.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    super.onStop()
                    rxMediaProjection.unregisterCallback(this)
                    if (RecorderController.isActive) {
                        LogUtils.i(TAG, "录屏停止，可能被其他App请求了")
                        EventBus.getDefault().post(RecorderEvent(3))
                    }
                }
            }, null)
            RecorderController.start(rxMediaProjection, path, result)
            // Started only after the recorder has started, so the first tick can already see
            // isRecording.
            startTimeTask()
        }, {
            LogUtils.i(TAG, it.message)
            // The error path also posts event 3, which deletes the file created by
            // createOrExistsFile above.
            EventBus.getDefault().post(RecorderEvent(3))
        }) {
            EventBus.getDefault().post(StatusHolder("STATUS_END"))
        }
    }


    /** 暂停录制 */
    private fun pauseRecording() {
        RecorderController.pause()
        // The tag and icon follow the recorder: the play icon while paused, the stop icon while
        // recording.
        stv_time?.tag = "pause"
        stv_time?.setDrawable(DrawableIds.icon_tea_play)
    }

    /**
     * Screen-off pauses only when the recorder state is 2, and marks screenOff so the next
     * screen-on is handled. On screen-on the recording is resumed 700 ms later unless another
     * screen-off arrived in between and set the flag again.
     */
    private var screenStatusReceiver: BroadcastReceiver = object :BroadcastReceiver(){
        private var screenOff : Boolean = false

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            Log.i(TAG, "screenStatusReceiver onReceive action: $action")

            if (Intent.ACTION_SCREEN_ON == action) {
                if (screenOff) {
                    screenOff = false
                    // Handler() binds to the current thread's Looper; the 700 ms delay gives a
                    // second screen-off time to set screenOff again and cancel the resume.
                    Handler().postDelayed({
                        if (!screenOff) {
                            resumeRecording()
                        }
                    }, 700)
                }
            } else if (Intent.ACTION_SCREEN_OFF == action) {
                if (RecorderController.getState() == 2) {
                    pauseRecording()
                    screenOff = true
                }
            }
        }

    }

    /**
     * Screen on/off broadcasts reach only receivers registered at runtime, which is why this is
     * done in code here and undone in onDestroy.
     */
    private fun registerReceiver() {
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        registerReceiver(screenStatusReceiver, filter)
    }

    /**
     * 恢复录制
     */
    private fun resumeRecording() {
        RecorderController.resume()
        stv_time?.tag = "resume"
        stv_time?.setDrawable(DrawableIds.icon_tea_stop)
    }

    /**
     * 判断是否有有效的 sdcard
     * @return true 表示有 false 表示没有
     */
    private fun sdcardValidState(): Boolean {
        // 判断剩余空间
        val availableSize = StorageUtil.availableStorage//单位是字节
        // The limit is 5 MiB (5,242,880 bytes), and the check is strictly greater, so exactly 5
        // MiB counts as too little.
        return availableSize > (1024 * 1024 * 5) //极限值5M
    }

    private fun setNotification() {
        // On O and above, a notification needs a channel, so the "record" channel is created
        // before the builder uses its id. Older versions use the builder without a channel.
        val notification = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> {
                val channel =
                        NotificationChannel("record", "录屏", NotificationManager.IMPORTANCE_HIGH)
                val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.createNotificationChannel(channel)
                Notification.Builder(applicationContext, "record")
                    .setContentTitle(AppInfo.getAppName()).setContentText("录屏中...")
                    .setSmallIcon(DrawableIds.logo_tec).setWhen(System.currentTimeMillis()).build()
            }
            else -> {
                Notification.Builder(applicationContext).setContentTitle(AppInfo.getAppName())
                    .setContentText("录屏中...").setSmallIcon(DrawableIds.logo_tec)
                    .setWhen(System.currentTimeMillis()).build()
            }
        }
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the foreground notification before the EventBus and receiver registrations from
        // onCreate are undone and the float window is dismissed.
        stopForeground(true)
        EventBus.getDefault().unregister(this)
        unregisterReceiver(screenStatusReceiver)
        FloatWindowManager.dismiss(TAG)
    }

    /**
     * The window is tagged with TAG so that containerView and FloatWindowManager.dismiss find it
     * again. It is placed at the top-start corner offset by recordInfo.x and recordInfo.y and is
     * kept visible with ShowPattern.ALL_TIME.
     */
    private fun showAppFloat() {
        FloatWindowManager.newBuilder(this)
            .setTag(TAG)
            .setShowPattern(ShowPattern.ALL_TIME)
            .setOffset(Gravity.TOP or Gravity.START, recordInfo.x, recordInfo.y)
            .setGravity(LayoutIds.record_controller) {
                // 选择 展示布局；初始化控件
                stv_wb = it.findViewById(ViewIds.stv_wb)
                stv_time = it.findViewById(ViewIds.stv_time)
                stv_start = it.findViewById(ViewIds.stv_start)
                ll_controller_fun = it.findViewById(ViewIds.ll_controller_fun)
                img_show_or_dismiss = it.findViewById(ViewIds.img_show_or_dismiss)
                view_line1 = it.findViewById(ViewIds.view_line1)
                view_line2 = it.findViewById(ViewIds.view_line2)
                stv_start?.setOnClickListener(this)
                stv_time?.setOnClickListener(this)
                // The stop button gets a click listener but no field, because nothing else needs
                // to change it.
                it.findViewById<SuperTextView>(ViewIds.stv_stop).setOnClickListener(this)
                img_show_or_dismiss?.setOnClickListener(this)
                stv_wb?.setOnClickListener(this)
            }
            .configure {
                // 注册悬浮窗回调
                onResult { result, message, view ->  //显示结果回调
                    LogUtils.i(TAG, "result = $result , message =" + message)
                }
            }
            .show()

    }

    /**
     * Adds 1000 ms per one-second tick only while recording, so time spent paused is not counted.
     * The loop ends only when lifecycleScope is cancelled with the service, and each call starts
     * another loop. With time = 65000, the label shows the minutes and seconds parts from
     * TimeUtils.
     */
    private fun startTimeTask() {
        lifecycleScope.launchWithCatch({
            while (true) {
                if (RecorderController.isRecording) {
                    recordInfo.time += 1000
                    if (null != stv_time) {
                        stv_time!!.text = String.format(
                                "%s:%s",
                                TimeUtils.getMinutes(recordInfo.time),
                                TimeUtils.getSeconds(recordInfo.time)
                        )
                    }
                }
                delay(1000)
            }
        })
    }

    /**
     * A null or unknown mode matches no branch and changes nothing. FLOAT_MODE_STANDARD hides the
     * whiteboard button, both lines and the toggle icon. WB_SHOW shows them all with the pack-up
     * icon, while WB_DISMISS hides the button and view_line1 but keeps view_line2 and the toggle,
     * using the open icon.
     */
    private fun switchFloatMode(useMode: String?) {
        when (useMode) {
            "FLOAT_MODE_START" -> {
                stv_start?.setVisible()
                ll_controller_fun?.setGone()
            }
            "FLOAT_MODE_STANDARD" -> {
                stv_start?.setGone()
                ll_controller_fun?.setVisible()
                stv_wb?.setGone()
                view_line1?.setGone()
                view_line2?.setGone()
                img_show_or_dismiss?.setGone()
            }
            "FLOAT_MODE_WB_SHOW" -> {
                stv_start?.setGone()
                ll_controller_fun?.setVisible()
                stv_wb?.setVisible()
                img_show_or_dismiss?.setVisible()
                view_line1?.setVisible()
                view_line2?.setVisible()
                img_show_or_dismiss?.setImageResource(DrawableIds.record_packup)
            }
            "FLOAT_MODE_WB_DISMISS" -> {
                stv_start?.setGone()
                ll_controller_fun?.setVisible()
                stv_wb?.setGone()
                img_show_or_dismiss?.setVisible()
                view_line1?.setGone()
                view_line2?.setVisible()
                img_show_or_dismiss?.setImageResource(DrawableIds.record_open)
            }
            else -> {
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // A null intent returns before recordInfo is touched, so no float window is created for
        // that delivery.
        if (null == intent) {
            return START_REDELIVER_INTENT
        }
        // Every start command replaces recordInfo, so earlier coordinates, lesson and time are
        // dropped. The float window is also requested again.
        this.recordInfo = RecordInfo()
        intent.getIntArrayExtra(KEY_XY)?.also {
            recordInfo.apply {
                x = it[0]
                y = it[1]
            }
        }
        intent.getParcelableExtra<HomeWorkLesson?>(KEY_SAVE_MODEL)?.also {
            recordInfo.lesson = it
        }
        // A missing class extra becomes an empty string; a missing lesson leaves the RecordInfo
        // default in place.
        recordInfo.cls = intent.getStringExtra(KEY_CLS) ?: ""
        // 这里启动流程
        createFloatView()
        return START_NOT_STICKY
    }

    /**
     * Delivered on the main thread. Code 2 only stops the service, 3 also deletes the recording
     * file, and 4 passes event.data as the float mode name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun handleEvents(event: RecorderEvent) {
        when (event.message) {
            2 -> {
                this@ScreenRecordService.stopSelf()
                // stopSelf only asks for the stop; onDestroy comes later, so clearDotData still
                // runs here first.
                PenMicroVM.clearDotData()
            }
            3 -> { //删除当前文件，停止服务
                FileUtils2.delete(recordInfo.path)
                this@ScreenRecordService.stopSelf()
                PenMicroVM.clearDotData()
            }
            4 -> {
                switchFloatMode(event.data)
            }
        }
    }

    /**
     * Without a thread mode, EventBus calls this on whatever thread posted the event, so the
     * pause, resume and UI changes below run on that thread.
     */
    @Subscribe
    public fun handleEvents(event: RecordCommandEvent) {
        when (event.type) {
            2 -> {
                onPauseClick()
            }
            3 -> {
                onStopClick()
            }
            // Type 1 toggles pause and resume while a recording is active and starts a new one
            // otherwise. Type 2 always goes through onPauseClick, even with no active recording.
            1 -> {// 需要根据目前信息，判断是暂停，还是开始
                if (RecorderController.isActive) {
                    onPauseClick()
                } else {
                    onStartClick()
                }
            }
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.stv_start -> {
                onStartClick()
            }
            ViewIds.stv_time -> { //暂停录制/恢复录制
                onPauseClick()
            }
            ViewIds.stv_stop -> {  //停止录制
                onStopClick()
            }
            ViewIds.img_show_or_dismiss -> {
                // Chooses the next mode from stv_wb's current visibility, so each tap switches
                // between the shown and dismissed whiteboard layouts.
                switchFloatMode(if (stv_wb!!.visibility == View.VISIBLE) "FLOAT_MODE_WB_DISMISS" else "FLOAT_MODE_WB_SHOW")
            }
            ViewIds.stv_wb -> {  // 进入微课制作
                // Opened from the service context, not an activity context.
                MicroRecordActivity.startNewTask(this)
            }
        }
    }

}
