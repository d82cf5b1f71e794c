/*
 * Shows four remote features for a live connection and sends each tap to a controller, a resource
 * picker, a screen-cast service or a text input screen. Every tap first passes a one-second
 * debounce and a connection check. Remote control and screen cast show a loading view, and the
 * EventBus handlers at the end clear it. A cast success carrying the tag set in connectRtsp opens
 * SameScreenFragment. A long press on the title opens decode and resolution dialogs saved in
 * SPUtils, and the back key or the left button ends the connection.
 */
package com.brasavia.pptAssistant.main.haveclass.function

import android.Manifest
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.connect.multicast.MultiCastHelper
import app.ppt.controller.PptController
import app.popup.showCommonPopupFromFragment
import app.res3.DimenRes2
import app.res3.DrawableIds
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.common.utils.DeviceUtils
import com.brasavia.common.utils.ScreenConfig
import com.brasavia.pptAssistant.connect.ConnectManager
import com.brasavia.pptAssistant.connect.NsConnectHelper
import com.brasavia.pptAssistant.databinding.FragmentConnectFuntionBinding
import com.brasavia.pptAssistant.func.PPTSelectActivity
import com.brasavia.pptAssistant.main.haveclass.connect.model.isErrorPushBroad
import com.brasavia.pptAssistant.main.haveclass.samescreen.SameScreenFragment
import com.brasavia.pptAssistant.microlesson.record.RecordHelper
import com.brasavia.pptAssistant.resourcelib.connect_res.ConnectResourceActivity
import com.brasavia.pptAssistant.widget.recyclerview.SpacesItemDecoration
import com.brasavia.rtsp.event.MessageEvent
import com.brasavia.rtsp.service.RealCastService
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.permission.PermissionUtils
import com.drabelia.mkbase.permission.requestPermission
import com.drabelia.mkbase.pointreport.model.PointNormal
import com.drabelia.mkbase.utils.ActivityHolder
import com.drabelia.mkbase.utils.LogUtils
import com.drabelia.mkbase.utils.SPUtils
import com.drabelia.mkbase.utils.ServiceUtils
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkbase.view.CommonLoadView
import model.status.OpenFailMsg
import model.status.OpenSuccessMsg
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.binding.FragmentViewBinding

class FunctionSelectFragment : BaseFragment(LayoutIds.fragment_connect_funtion), View.OnClickListener {

    companion object {}

    private val binding: FragmentConnectFuntionBinding by FragmentViewBinding(FragmentConnectFuntionBinding::class.java, this)

    private fun initRecyclerView() {
        // The click handler picks the feature by index 0 to 3, so reordering this list without
        // changing the when below sends taps to the wrong feature.
        val items: List<InputItem> = listOf(
                InputItem("PPT遥控", DrawableIds.icon_control, "远程遥控电脑端PPT"),
                InputItem("PPT推送", DrawableIds.icon_push, "推送资源库PPT至电脑端"),
                InputItem("镜像同屏", DrawableIds.icon_screen, "移动端屏幕同步电脑端"),
                InputItem("快捷输入", DrawableIds.icon_input, "文本编辑实时同步")
        )

        val adapter: FunctionSelectAdapter = FunctionSelectAdapter(items)

        binding.connectFunctionList.layoutManager = LinearLayoutManager(context)
        binding.connectFunctionList.addItemDecoration(SpacesItemDecoration(ResourceExt.getDimensionPixelSize(DimenRes2.dp_12)))
        binding.connectFunctionList.adapter = adapter

        adapter.setOnItemClickListener { _, _, position ->
            //prohibit rapid click jump
            if (DeviceUtils.isWithinInterval(1000L)) {
                return@setOnItemClickListener
            }
            // With the link gone no feature can work, so the fragment is popped instead of
            // starting anything.
            if (!ConnectManager.getInstance().isConnected) {
                ToastUtils.showShort("连接已断开，请重新连接")
                pop()
                return@setOnItemClickListener
            }
            when (position) {
                0 -> {
                    //PPT 遥控
                    showLoading(true)
                    // The loading view stays until onOpenSuccessMsg or subscribeOpenFailMsg hides
                    // it.
                    PptController.getInstance().connectAndStart("", "")
                }

                // The resource picker opens only from the onGranted callback, after read access to
                // external storage is granted.
                1 -> {
                    //PPT 推送
                    requestPermission(onGranted = {
                        ConnectResourceActivity.start(context)
                    }, permissions = *arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE))
                }

                2 -> {
                    //镜像同屏
                    connectRtsp()
                }

                3 -> {
                    //快捷输入
                    QuickInputActivity.start(requireContext(), 3)
                }

                else -> {
                }
            }
        }
    }

    /**
     * ENCODING defaults to true, so the title shows the first item until the second is picked. The
     * first choice stores true and then opens showResolutionDialog. The second stores false and
     * also resets RESOLUTION to false, so that choice never keeps a high-resolution flag.
     */
    private fun showDecodeDialog() {
        val builder = AlertDialog.Builder(_mActivity)
        val items =
                arrayOf<CharSequence>("软解", "硬解")
        val title = String.format(
                "解码方式: %s",
                if (SPUtils.getInstance().getBoolean("ENCODING", true)) items[0] else items[1]
        )
        builder.setTitle(title)
                .setItems(items) { _: DialogInterface?, which: Int ->
                    when (which) {
                        0 -> {
                            SPUtils.getInstance().put("ENCODING", true)
                            showResolutionDialog()
                        }

                        1 -> {
                            SPUtils.getInstance().put("ENCODING", false)
                            SPUtils.getInstance().put("RESOLUTION", false)
                        }

                        else -> {}
                    }
                }
        builder.show()
    }

    /**
     * Each result handler calls this with false to undo the show made when a feature started.
     */
    private fun showLoading(show: Boolean) {
        if (show) {
            CommonLoadView.show()
        } else {
            CommonLoadView.dismissAll()
        }
    }

    /**
     * RESOLUTION defaults to false, so the title shows the second item until the first is chosen
     * once.
     */
    private fun showResolutionDialog() {
        val builder = AlertDialog.Builder(_mActivity)
        val items =
                arrayOf<CharSequence>("高清", "标清")
        val title = String.format(
                "分辨率: %s",
                if (SPUtils.getInstance().getBoolean("RESOLUTION", false)) items[0] else items[1]
        )
        builder.setTitle(title)
                .setItems(items) { _: DialogInterface?, which: Int ->
                    when (which) {
                        0 -> {
                            SPUtils.getInstance().put("RESOLUTION", true)
                        }

                        1 -> {
                            SPUtils.getInstance().put("RESOLUTION", false)
                        }

                        else -> {}
                    }
                }
        builder.show()
    }

    /**
     * Runs only inside the overlay-permission callback. Any running push is closed before the
     * model is checked, so an error model ends with a toast, no push and no loading view. The from
     * value set below is the tag that subscribePushEvent compares against before it navigates.
     */
    private fun connectRtsp() {
        val act = requireActivity()
        PermissionUtils.requestOverlayPermission(act) {
            val pushBroadModel = MultiCastHelper.getInstance().pushBroadModel
            RealCastService.closePush(true)
            if (pushBroadModel.isErrorPushBroad()) {
                ToastUtils.show("同屏失败,请重启大屏后重试", Toast.LENGTH_SHORT)
                return@requestOverlayPermission
            }
            showLoading(true)

            pushBroadModel.from = "ModeSelectFragment"
            RealCastService.startPush(requireContext(), pushBroadModel, true)
        }
    }

    /**
     * The end message goes out before NsConnectHelper.disconnect runs, and the point is saved
     * afterwards.
     */
    private fun disconnectNs() {
        ConnectManager.getInstance().sendEnd()
        NsConnectHelper.disconnect(true, true)
        PointNormal.save("0002")
    }

    /**
     * Shared by the left button and the confirm action of the back-key popup, so both paths log,
     * disconnect and pop in the same order.
     */
    private fun disconnectByUser() {
        LogUtils.info("用户手动点击断开连接按钮 断开ns连接")
        disconnectNs()
        pop()
    }

    override fun initView() {
        findViewById<View>(ViewIds.tv_left)?.setOnClickListener(this)
        findViewById<View>(ViewIds.tv_right)?.setOnClickListener(this)
        initRecyclerView()
        // Both branches return true, so the long press is consumed even when the dialogs are
        // blocked because RealCastService is running.
        findViewById<View>(ViewIds.tv_title)?.setOnLongClickListener {
            //同屏中不允许操作
            if (ServiceUtils.isServiceRunning(RealCastService::class.java)) {
                ToastUtils.showShort("同屏中...")
                return@setOnLongClickListener true
            }

            showDecodeDialog()
            true
        }
    }

    /**
     * Always returns true, so the back key never pops directly; the connection ends only if the
     * user confirms in the popup.
     */
    override fun onBackPressedSupport(): Boolean {
        showCommonPopupFromFragment(
                content = "是否断开连接",
                confirmText = "我要断开",
                cancelText = "不了，谢谢",
                onConfirm = {
                    disconnectByUser()
                })

        return true
    }

    override fun onClick(v: View) {
        when (v.id) {
            ViewIds.tv_left -> {
                disconnectByUser()
            }
            ViewIds.tv_right -> {
                // The recorder is placed 135dp in from the right edge and 60dp down. For example,
                // on a 1080px-wide screen at density 3, x = 1080 − 405 = 675 and y = 180.
                val locationParams = intArrayOf(
                        ScreenConfig.screenWidth - ResourceExt.getDimensionPixelSize(DimenRes2.dp_135),
                        ResourceExt.getDimensionPixelSize(DimenRes2.dp_60))
                RecordHelper.startRecord(_mActivity, false, locationParams,
                        "0027")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here so the main-thread handlers below receive open and push results once a
        // feature starts.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The isRegistered check keeps unregister from running for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOpenSuccessMsg(msg: OpenSuccessMsg) {
        // Clears the loading view shown when remote control started.
        showLoading(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribeOpenFailMsg(msg: OpenFailMsg) {
        // Delivered on the main thread, as the loading view is removed here. The activity check
        // comes first so requireContext is not reached after the host is gone; an open picker is not
        // started again.
        if (!ActivityHolder.isActivityAlive(_mActivity)) return
        showLoading(false)
        if (!ActivityHolder.isActivityExists(PPTSelectActivity::class.java)) PPTSelectActivity.start(requireContext())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subscribePushEvent(event: MessageEvent) {
        // Message 4 leads to navigation only when its data matches the tag set in connectRtsp.
        // Message 2 clears the loading view with any data. In both branches, ignorePoint set to
        // true skips saving the result point.
        if (event.message == 4 && event.data == "ModeSelectFragment") {
            showLoading(false)
            start(SameScreenFragment.newInstance(), 2)
            if (!event.ignorePoint) {
                PointNormal.save(
                        "0051"
                ) { dy_data = mapOf("result" to "success") }
            }
        } else if (event.message == 2) {
            showLoading(false)
            if (!event.ignorePoint) {
                PointNormal.save(
                        "0051"
                ) { dy_data = mapOf("result" to "fail") }
            }
        }
    }
}
