/*
 * Hosts a whiteboard fragment and a PPT control fragment and switches between them through one
 * FuncStatus LiveData. That LiveData is fed by the launch intent, onNewIntent, the wait mask's
 * back button and EventBus goto messages. Statuses raised here (bRemote false) are forwarded to
 * the connected screen through ConnectManager; remote ones are only shown. An explain event asks
 * for permissions and starts an RTSP push. The push event tagged "FuncActivity" then opens the
 * camera, whose result leads to CompareActivity. The companion flag paused, set by the lifecycle
 * and event handlers, makes the next out-of-control message skip the wait mask.
 */
package com.brasavia.pptAssistant.func

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brasavia.camera.TakePhotoActivity
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.compare.CompareActivity
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.databinding.ActivityFuncBinding
import com.brasavia.pptAssistant.func.fragment.PPTControlFragment
import com.brasavia.pptAssistant.func.fragment.WhiteBoardFragment
import com.brasavia.pptAssistant.func.model.FuncStatus
import com.brasavia.pptAssistant.func.viewmodel.FuncStatusViewModel
import com.brasavia.pptAssistant.main.MainActivity
import com.brasavia.pptAssistant.main.haveclass.connect.model.isErrorPushBroad
import com.brasavia.rtsp.event.MessageEvent
import com.brasavia.rtsp.service.RealCastService
import com.brasavia.screenrecorder.ScreenRecordService
import com.brasavia.screenrecorder.dialog.RecordSaveDialog
import com.brasavia.screenrecorder.util.RecordInfo
import com.drabelia.cameraview.CameraXView
import com.drabelia.mkbase.base.BaseActivity
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.launcher.DLauncher
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.ClickUtils
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import com.weikaiyun.fragmentation.SupportFragment
import model.event.ExplainMsg
import model.status.CloseMsg
import model.status.GotoPptMsg
import model.status.GotoWbMsg
import model.status.OutOfControlMsg
import app.connect.multicast.MultiCastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ppt.controller.PptController
import ui.binding.ActivityViewBinding

/**
 * Implements OnClickListener for the wait mask and its back button.
 */
class FuncActivity : BaseActivity(R.layout.activity_func, true), View.OnClickListener {

    companion object {
        /**
         * Held in the companion, so it is shared by every instance. subscribeOutOfControlMsg reads
         * it and then clears it after each message, so one set suppresses exactly one wait mask.
         */
        private var paused = false
        private var firstLaunch = true
        var isReturnMain = false

        fun setPaused(paused: Boolean) {
            Companion.paused = paused
        }

        fun setFirstLaunch(firstLaunch: Boolean) {
            Companion.firstLaunch = firstLaunch
        }

        /**
         * Puts the status under "KEY_FUN_STATUS", the key initView2 and onNewIntent read back with
         * getParcelableExtra, so FuncStatus must be Parcelable.
         */
        fun start(context: Context, status: FuncStatus) {
            LogUtils.iTag("FuncActivity", "start, status = $status")
            val extras = bundleOf(
                "KEY_FUN_STATUS" to status
            )
            context.startActivity(
                Intent(context, FuncActivity::class.java).apply {
                    extras?.let { putExtras(it) }
                }
            )
        }

        // A running FuncActivity takes the status in onNewIntent (singleTop).
        fun updateFuncStatus(context: Context, status: FuncStatus) {
            start(context, status)
        }
    }

    /**
     * Sent to TakePhotoActivity. subscribeExplainEvent rewrites it from explainEvent.isBooth
     * before every push.
     */
    private var mode = "MODE_BOOTH"
    /**
     * Target of the latest explain event. It is forwarded to both TakePhotoActivity and
     * CompareActivity.
     */
    private var explainTarget = ""
    private var pushEnabled = true
    /**
     * Scoped to this activity through ViewModelProvider, so the current status survives
     * configuration changes.
     */
    private val statusViewModel by lazy {
        ViewModelProvider(this)[FuncStatusViewModel::class.java]
    }
    private val binding by ActivityViewBinding(ActivityFuncBinding::class.java, this)

    /**
     * Registers with EventBus here and unregisters in onDestroy.
     */
    override fun initView2() {
        EventBus.getDefault().register(this)

        // Both fragments are loaded only when none is found, so a recreated activity keeps the
        // restored fragments instead of stacking new ones.
        if (findFragment(WhiteBoardFragment::class.java) == null) {
            loadMultipleRootFragment(R.id.container, 0,
                WhiteBoardFragment(), PPTControlFragment()
            )
        }
        // mask置顶 并拦截点击 防止穿透
        binding.viewMask.root.bringToFront()
        binding.viewMask.root.setOnClickListener(this)
        binding.viewMask.backButton.setOnClickListener(this)

        observeStatus()
        // LiveData hands this value to the observer once the activity is started. A missing extra
        // sets null, which onStatusChanged ignores.
        statusViewModel.statusLiveData.value = intent?.getParcelableExtra("KEY_FUN_STATUS")
    }

    /**
     * Once overlay permission is granted, any running push is closed before a new one starts. On
     * an error model only a toast is shown. Otherwise a loading view is shown, and the model's
     * from field is set to "FuncActivity", which subscribePushEvent matches against event.data.
     */
    private fun connectRtsp() {
        PermissionUtils.requestOverlayPermission(this) {
            RealCastService.closePush(true)
            val pushBroadModel = MultiCastHelper.getInstance().pushBroadModel
            if (pushBroadModel.isErrorPushBroad()) {
                ToastUtils.showToast("同屏失败,请重启大屏后重试", 0)
            } else {
                CommonLoadView.show("加载中")
                pushBroadModel.from = "FuncActivity"
                RealCastService.startPush(this, pushBroadModel, true)
            }
        }
    }

    /**
     * Only "wb" and "ppt" map to a fragment; any other class yields null, and onStatusChanged then
     * drops the status.
     */
    private fun getFragment(cls: String): SupportFragment? {
        return if (TextUtils.equals("wb", cls)) {
            findFragment(WhiteBoardFragment::class.java)
        } else if (TextUtils.equals("ppt", cls)) {
            findFragment(PPTControlFragment::class.java)
        } else {
            null
        }
    }

    /**
     * Tells the connected screen to switch. Classes other than "ppt" and "wb" send nothing.
     */
    private fun startModeRemote(cls: String) {
        when (cls) {
            "ppt" -> {
                ConnectManager.getInstance().sendGotoPpt()
            }
            "wb" -> {
                ConnectManager.getInstance().sendGotoWb()
            }
        }
    }

    private fun observeStatus() {
        statusViewModel.statusLiveData.observe(this) { status ->
            onStatusChanged(status)
        }
    }

    /**
     * Hides the mask, shows the fragment and syncs its page index and count. Example: the back
     * button posts FuncStatus("ppt", false, -1, -1), which shows the PPT fragment, calls
     * onPageSelected(-1, -1) and, because bRemote is false, sends sendGotoPpt. A status from
     * GotoPptMsg has bRemote true, so it is not sent back to the screen.
     */
    private fun onStatusChanged(status: FuncStatus?) {
        status ?: return
        val fragment = getFragment(status.clazz) ?: return
        showWaitMask(status.clazz, false)
        showHideFragment(fragment)
        when (status.clazz) {
            "ppt" -> {
                // getFragment returned a PPTControlFragment for this class, so the cast matches
                // it.
                val f = fragment as PPTControlFragment
                f.onPageSelected(status.index, status.count)
            }
            "wb" -> {
                val f = fragment as WhiteBoardFragment
                f.syncPages(status.index, status.count)
            }
        }
        if (!status.bRemote) {
            // 事件触发
            startModeRemote(status.clazz)
        }
        LogUtils.iTag("FuncActivity", "switchFragment to =${status.clazz}")
    }

    /**
     * When shown, the mask stores cls in the back button's tag, which onClick reads back. Any
     * class other than "ppt" gets the whiteboard texts.
     */
    private fun showWaitMask(cls: String, b: Boolean) {
        if (b) {
            binding.viewMask.root.setVisible()
            binding.viewMask.backButton.setText(
                if (cls == "ppt") R.string.ppt_wait_continue else R.string.white_board_wait_continue
            )
            binding.viewMask.backButton.tag = cls
            binding.viewMask.tipsText.setText(
                if (cls == "ppt") R.string.ppt_wait else R.string.white_board_wait
            )
        } else {
            binding.viewMask.root.setGone()
        }
    }

    // 退到首页
    fun exitToMain() {
        // Pad mode only finishes this activity. Otherwise ActivityHolder is asked to finish back
        // to MainActivity.
        if (ScreenConfig.isPadMode()) {
            finish()
            return
        }
        ActivityHolder.finishToActivity(MainActivity::class.java, false)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Left empty so the mask consumes clicks.
            R.id.view_mask -> {
            }
            R.id.btn_back -> {
                // The tag was set by showWaitMask when the mask appeared. Re-posting a local
                // status hides the mask, reshows the fragment and tells the screen to switch back.
                val cls = binding.viewMask.backButton.tag as String
                if (TextUtils.equals(cls, "ppt")) {
                    statusViewModel.statusLiveData.value =
                        FuncStatus("ppt", false, -1, -1)
                } else if (TextUtils.equals(cls, "wb")) {
                    statusViewModel.statusLiveData.value =
                        FuncStatus("wb", false, -1, -1)
                }
            }
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads of intent see the newest status.
        setIntent(intent)
        statusViewModel.statusLiveData.value =
            intent?.getParcelableExtra("KEY_FUN_STATUS")
    }

    override fun onPause() {
        super.onPause()

        // 平板模式下切后台 通知大屏
        if (NsConnectHelper.isConnected &&
            ScreenConfig.isPadMode()
        ) {
            // Marks the next OutOfControlMsg to be skipped while the screen is told to stop the
            // cast.
            paused = true
            ConnectManager.getInstance().sendSwitchCast(false)
        }
    }

    override fun onResume() {
        super.onResume()

        // 平板模式下切前台 通知大屏
        if (NsConnectHelper.isConnected &&
            ScreenConfig.isPadMode()
        ) {
            // Clears the skip flag again when returning to the foreground and asks the screen to
            // resume the cast.
            paused = false
            ConnectManager.getInstance().sendSwitchCast(true)
        }
    }

    override fun onStart() {
        super.onStart()
        if (!ScreenConfig.isPadMode()) {
            if (pushEnabled) {
                // 非平板模式下关闭同屏推流
                RealCastService.closePush(true)
            }
            // Re-arms the close, so a false value skips exactly one onStart.
            pushEnabled = true
        }
    }

    /**
     * Acts only when this activity is on top. It marks PPT as not ready, refreshes the PPT board
     * for a "ppt" target and leaves. Setting paused keeps a following out-of-control message from
     * showing the mask.
     */
    @Subscribe
    fun subscribeCloseMsg(msg: CloseMsg) {
        // 非课堂页面不往下走
        if (!ActivityHolder.isTopActivity(this)) {
            return
        }
        paused = true
        PptController.getInstance().setReady(false)
        if (msg.target == "ppt") {
            // ppt关闭时 刷新界面
            findFragment(PPTControlFragment::class.java)?.refreshBoard()
        }
        exitToMain() //退到首页
    }

    /**
     * Needs camera and storage permission. On grant it records the mode and target and starts the
     * push; the flow continues in subscribePushEvent.
     */
    @Subscribe
    fun subscribeExplainEvent(explainEvent: ExplainMsg) {
        // 非课堂页面不往下走
        if (!ActivityHolder.isTopActivity(this)) {
            return
        }
        val permissions = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        PermissionUtils.requestWithRationale(this, true, {
            setPaused(true)
            mode = if (explainEvent.isBooth) "MODE_BOOTH" else "MODE_EXPLAIN"
            explainTarget = explainEvent.target
            // Both mode and explainTarget are set before the push, because the camera launch later
            // reads them.
            connectRtsp()
        }, permissions = *permissions)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeGotoPPtMsg(msg: GotoPptMsg?) {
        // bRemote is true, so onStatusChanged shows the PPT fragment without echoing the switch
        // back. Index and count are -1.
        statusViewModel.statusLiveData.value = FuncStatus("ppt", true, -1, -1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeGotoWBMsg(msg: GotoWbMsg) {
        //页码
        statusViewModel.statusLiveData.value =
            FuncStatus("wb", true, msg.count, msg.index)
    }

    /**
     * If paused is set, nothing is shown. A "ppt" or "wb" target masks that class; an empty target
     * masks whichever fragment is visible, "wb" if the whiteboard is. Other targets show nothing.
     * Either way paused ends false.
     */
    @Subscribe
    fun subscribeOutOfControlMsg(msg: OutOfControlMsg) {
        if (!paused) {
            if (msg.target == "ppt" || msg.target == "wb") {
                if (findFragment(WhiteBoardFragment::class.java) != null && ActivityHolder.isActivityAlive(
                        this
                    )
                ) {
                    showWaitMask(msg.target, true)
                }
            } else if (msg.target.isEmpty()) {
                // 失控时弹出画板继续操作遮罩
                val wbFragment: WhiteBoardFragment? = findFragment(WhiteBoardFragment::class.java)
                if (wbFragment != null && ActivityHolder.isActivityAlive(this)) {
                    showWaitMask(
                        if (wbFragment.supportDelegate.isSupportVisible) "wb" else "ppt",
                        true
                    )
                }
            }
        }
        paused = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribePushEvent(event: MessageEvent) {
        LogUtils.iTag("FuncActivity", "subscribePushEvent type= ${event.message} ,data=${event.data}")
        // Matches the from tag set in connectRtsp, so only this activity's own push opens the
        // camera; message 2 only clears the loading view.
        if (event.message == 4 && event.data == "FuncActivity") {
            CommonLoadView.dismissAll()
            // Keeps onStart from closing the push when this activity returns from the camera. It
            // is set back to true by that onStart and on a non-OK result, so after a successful
            // capture the push stays up until a later return.
            pushEnabled = false
            // Passes the mode and target from the explain event, a result callback and a record
            // callback that drives the video button.
            TakePhotoActivity.startAlbumForResult(this, mode, explainTarget, object : DLauncher.Callback {
                override fun onResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        // An OK result with an image list opens CompareActivity with that list,
                        // "0131" and the explain target.
                        data?.getStringArrayListExtra("KEY_IMAGE_LIST")?.let {
                            CompareActivity.start(this@FuncActivity, it, "0131", explainTarget)
                        }
                    } else {
                        pushEnabled = true
                    }
                }
            },object : TakePhotoActivity.RecordCallback {
                override fun onRecord(
                    cameraView: CameraXView,
                    btnRecord: Button,
                    tvTime: TextView
                ) {
                    // Returns early when ClickUtils rejects the click.
                    if (!ClickUtils.isValidClick(btnRecord)) {
                        return
                    }
                    // Camera recording is refused while ScreenRecordService is running.
                    if (ServiceUtils.isServiceRunning(ScreenRecordService::class.java)) {
                        ToastUtils.showShort("录屏中...")
                        return
                    }
                    // The button toggles recording. Stopping is refused while the video is shorter
                    // than 3000 ms; for example, at 2500 ms a toast shows and recording goes on.
                    if (cameraView.isRecording) {
                        if (cameraView.videoDuration < 3000) {
                            ToastUtils.showShort("录制时间过短")
                            return
                        }
                        cameraView.stopRecording()
                    } else {
                        // The button reads 结束 while this block runs; finallyBlock resets it to 录制
                        // whether the block succeeds or fails, and a failure is shown by
                        // ToastUtils.showError.
                        lifecycleScope.launchWithCatch({
                            btnRecord.text = "结束"
                            val permissions = arrayOf(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO
                            )
                            PermissionUtils.checkPermissions(*permissions)
                            val info = RecordInfo()
                            // The path returned by startRecording replaces info.path, and the
                            // duration is read after that call.
                            info.path = cameraView.startRecording(
                                info.path,
                                3600000L
                            )
                            info.time = cameraView.videoDuration
                            info.cls = "0133"
                            // The save dialog attaches to whichever activity is then on top. If
                            // there is none, no dialog is shown.
                            ActivityHolder.getTopActivity()
                                ?.let {
                                    RecordSaveDialog(it, info).show()
                                }
                        }, {
                            ToastUtils.showError(it)
                        }, finallyBlock = {
                            btnRecord.text = "录制"
                        })
                    }
                }
            })
        } else if (event.message == 2) {
            CommonLoadView.dismissAll()
        }
    }
}
