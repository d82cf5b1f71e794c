/*
 * Shows the function menu for an active connection and starts whichever function the user picks:
 * remote PPT control, pushing a PPT from the resource library, screen mirroring or quick input.
 * Each tap first checks the connection, and the remote-control and mirroring branches show a
 * loading view that the EventBus subscribers at the bottom dismiss when a result message arrives.
 * A websocket to a test or production server is opened only when NsConnectHelper is not enabled,
 * and it is stopped in onDestroyView. The disconnect text and the confirmed back-press both go
 * through onDisconnectClicked, which ends the connection before popping the fragment.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import session2.UserInfo
import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.databinding.FragmentFuntionBinding
import com.brasavia.pptAssistant.func.PPTSelectActivity
import com.brasavia.pptAssistant.main.haveclass.connect.model.isErrorPushBroad
import com.brasavia.pptAssistant.main.haveclass.dialog.MediaConfigDialog
import com.brasavia.pptAssistant.main.haveclass.samescreen.SameScreenFragment
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.brasavia.rtsp.event.MessageEvent
import com.brasavia.rtsp.service.RealCastService
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.dimenPx
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.permission.requestPermissionsFromFragment
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.NumberUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import environment.ConnectivityHelper
import model.status.OpenFailMsg
import model.status.OpenSuccessMsg
import app.connect.multicast.MultiCastHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.popup.showCommonPopupFromFragment
import app.ppt.controller.PptController
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import socket.SocketClient
import ui.binding.FragmentViewBinding

class FunctionConnectFragment : BaseFragment(LayoutIds.fragment_funtion),
    View.OnClickListener {

    companion object {
        fun newInstance(): FunctionConnectFragment = FunctionConnectFragment()
    }

    private val binding: FragmentFuntionBinding by FragmentViewBinding(FragmentFuntionBinding::class.java, this)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // The title bar listener and the disconnect text both report to onClick, which switches on
        // the clicked view's id.
        binding.rlTitle.setListener(this)
        binding.tvDisconnectLink.setOnClickListener(this)
        //当前连接
        val model = NsConnectHelper.currentModel
        if (model != null) {
            // A null classname is passed through nullToEmpty, so the label still shows its prefix
            // with nothing after it.
            binding.tvLink.text = "当前连接： ${NumberUtils.nullToEmpty(model.classname)}"
        }
        // The socket is opened only in this case, but stopSocket in onDestroyView runs either way.
        if (!NsConnectHelper.isEnabled) {
            //websocket
            initSocket()
        }
        initRecyclerView()
        val titleView: View? = findViewById(ViewIds.tv_title)
        // Returning true consumes the long press; the media config dialog is refused with a toast
        // while RealCastService is running.
        titleView?.setOnLongClickListener {
            // 处理长按事件
            if (ServiceUtils.isServiceRunning(RealCastService::class.java)) {
                ToastUtils.showShort("同屏中...")
            } else {
                MediaConfigDialog().show(_mActivity.supportFragmentManager, "MediaConfigDialog")
            }
            true
        }
    }

    private fun initRecyclerView() {
        // The list order fixes the positions matched in the when below: 0 remote control, 1 push,
        // 2 mirroring, 3 quick input, so reordering items means changing those branches too.
        val adapter = FunctionSelectAdapter(
            listOf(
                InputItem(
                    "PPT遥控", DrawableIds.icon_control,
                    "远程遥控电脑端PPT"
                ),
                InputItem(
                    "PPT推送", DrawableIds.icon_push,
                    "推送资源库PPT至电脑端"
                ),
                InputItem(
                    "镜像同屏", DrawableIds.icon_screen,
                    "移动端屏幕同步电脑端"
                ),
                InputItem(
                    "快捷输入", DrawableIds.icon_input,
                    "文本编辑实时同步"
                )
            )
        )
        binding.rvConnectFunction.layoutManager = LinearLayoutManager(context)
        binding.rvConnectFunction.addItemDecoration(
            SpacesItemDecoration(
                DimenRes2.dp_12.dimenPx()
            )
        )
        binding.rvConnectFunction.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            if (DeviceUtils.isWithinInterval(1000L)) return@setOnItemClickListener
            // Every function needs a live connection, so a lost one shows a toast and pops this
            // fragment instead of running the branch.
            if (!ConnectManager.getInstance().isConnected()) {
                ToastUtils.showShort("连接已断开，请重新连接")
                pop()
                return@setOnItemClickListener
            }
            when (position) {
                1 -> {//PPT推送
                    // ConnectResourceActivity is started from the callback handed to the
                    // READ_EXTERNAL_STORAGE permission request, not directly.
                    requestPermissionsFromFragment(
                        { ConnectResourceActivity.start(context) },
                        permissions = *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                    )
                }
                0 -> {//PPT遥控
                    // This loading view stays up until onOpenSuccessMsg or subscribeOpenFailMsg
                    // hides it.
                    showLoading(true)
                    PptController.getInstance().connectAndStart("", "")
                }
                2 -> {//镜像同屏
                    connectRtsp()
                }
                3 -> {//快捷输入
                    QuickInputActivity.start(requireContext(), 3)
                }
            }
        }
    }

    private fun initSocket() {
        LogUtils.d("initSocket", "socket init")
        //websocket
        SocketClient.serverUrl = getSocketUrl()
        // For user id 42 the token becomes {"loginUserId":"42"}, and the value sent is token=
        // followed by that JSON.
        val token = "{\"loginUserId\":\"${UserInfo.getUserId()}\"}"
        SocketClient.token = "token=$token"
        SocketClient.getInstance().connect()
        // The listener is attached after connect() is called, and its callbacks only log.
        SocketClient.getInstance().setConnectListener(object : SocketClient.ConnectListener {
            override fun onConnectLost() {
                LogUtils.d("initSocket", "onConnectLost")
            }

            override fun onMessageArrived(msg: String) {
                LogUtils.d("initSocket", "onMessageArrived:$msg")
            }

            override fun onConnect() {
                LogUtils.d("initSocket", "onConnect")
            }
        })
    }

    /**
     * Hiding calls dismissAll, so it removes every load view shown through CommonLoadView, not
     * only the one this fragment opened.
     */
    private fun showLoading(isShow: Boolean) {
        if (isShow) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    private fun stopSocket() {
        SocketClient.getInstance().disconnect()
    }

    private fun connectRtsp() {// 获取大屏推流信息并开始同屏
        PermissionUtils.requestOverlayPermission(requireActivity()) {
            val pushBroadModel = MultiCastHelper.getInstance().getPushBroadModel()
            // Any running push is closed before the model is checked, so a failed attempt also
            // ends an earlier mirroring session.
            RealCastService.closePush(true)
            if (pushBroadModel.isErrorPushBroad()) {
                ToastUtils.show("同屏失败,请重启大屏后重试", Toast.LENGTH_SHORT)
            } else {
                showLoading(true)
                // This tag comes back as event.data, and subscribePushEvent reacts to a success
                // only when it matches.
                pushBroadModel.from = "FunctionConnectFragment"
                RealCastService.startPush(requireContext(), pushBroadModel, true)
            }
        }
    }

    override fun onBackPressedSupport(): Boolean {
        showCommonPopupFromFragment(
            content = "是否断开连接", confirmText = "我要断开",
            cancelText = "不了，谢谢", onConfirm = {
                onDisconnectClicked()
            })
        // Returning true consumes the back press; the connection ends only if the user confirms in
        // the popup.
        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_disconnect_link -> onDisconnectClicked()
            // For a screen 1080 px wide where dp_135 is 405 px, the x passed is 1080 - 405 = 675
            // and the y is dp_60 in pixels.
            ViewIds.tv_right -> RecordHelper.startRecord(
                _mActivity,
                false,
                intArrayOf(
                    ScreenConfig.screenWidth - DimenRes2.dp_135.dimenPx(),
                    DimenRes2.dp_60.dimenPx()
                ),
                "0027"
            )
        }
    }

    private fun onDisconnectClicked() {
        LogUtils.i("用户手动点击断开连接按钮 断开ns连接")
        // The connection is ended before pop(), so the end message is sent while this fragment
        // still exists.
        disconnectNsConnect()
        pop()
    }

    private fun disconnectNsConnect() {
        ConnectManager.getInstance().sendEnd()
        NsConnectHelper.disconnect(true, true)
        PointNormal.save("0002")
    }

    private fun getSocketUrl(): String {
        // ensureInit runs only on the production branch; the test URL is returned without it.
        return if (ConnectivityHelper.isTestEnv) {
            "https://sockettest.example/"
        } else {
            ConnectivityHelper.ensureInit()
            "https://screensocket.example/"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate so that result messages from actions started in the
        // item clicks reach the subscribers below.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isRegistered check means unregister runs only while this fragment is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        stopSocket()
    }

    /**
     * ppt打开成功，关闭loading
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSuccessMsg(msg: OpenSuccessMsg) {
        showLoading(false)
    }

    /**
     * ppt打开失败，关闭loading并打开PPT选择页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeOpenFailMsg(msg: OpenFailMsg) {
        // Delivered on the main thread, as the loading view is removed here. Nothing is started
        // once the activity is no longer alive, nor a second picker over an open one.
        if (!ActivityHolder.isActivityAlive(_mActivity)) return
        showLoading(false)
        if (!ActivityHolder.isActivityExists(PPTSelectActivity::class.java)) PPTSelectActivity.start(requireContext())
    }

    /**
     * 同屏推流结果：成功进入同屏页，失败关闭loading
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribePushEvent(event: MessageEvent) {
        when {
            // A success counts only for pushes started here (see the from tag set in connectRtsp);
            // it hides the loading view and opens SameScreenFragment.
            event.message == 4 && event.data == "FunctionConnectFragment" -> {
                showLoading(false)
                start(SameScreenFragment.newInstance(), 2)
                // The same point "0051" is saved with result success here and fail in the branch
                // below, unless ignorePoint is set.
                if (!event.ignorePoint) PointNormal.save("0051") {
                    dy_data = mapOf("result" to "success")
                }
            }

            // Unlike the success branch, a failure is handled whatever event.data holds.
            event.message == 2 -> {//发送失败
                showLoading(false)
                if (!event.ignorePoint) PointNormal.save("0051") {
                    dy_data = mapOf("result" to "fail")
                }
            }
        }
    }
}
