/*
 * Home screen for a paper pen. On first load it checks Bluetooth, then shows either a bound-pen
 * card or an unbound prompt depending on the cloud device LiveData. When a device arrives it asks
 * the activity-scoped PaperPenVM to auto-connect, and when the device is null it disconnects.
 * Connection state and battery updates from PaperPenHelper refresh the card. The `type` argument
 * switches the screen to the micro-lesson layout and sets `PenMicroVM.isPaperPen`. Taps open
 * settings, search, homework or lessons, and three of those share a one-second debounce.
 */
package com.brasavia.pptAssistant.paperpen

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.popup.showCommonPopupFromFragment
import app.res3.LayoutIds
import app.res3.ViewIds
import com.brasavia.pptAssistant.databinding.FragmentPenHomeBinding
import com.brasavia.pptAssistant.paperpen.latticebook.PaperPenCenterMainFragment
import com.brasavia.pptAssistant.paperpen.latticebook.PaperPenMicroGuideFragment
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.setGone
import com.drabelia.mkbase.ext.setVisible
import com.drabelia.mkbase.ext.setVisibilityState
import com.drabelia.paperpen.PaperPenSettingFragment
import com.drabelia.paperpen.data.BluetoothHelper
import com.drabelia.paperpen.data.ConnectFailedState
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.ConnectingState
import com.drabelia.paperpen.data.DisconnectedState
import com.drabelia.paperpen.data.FoundState
import com.drabelia.paperpen.data.NotFoundState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PenMicroVM
import om.drabelia.paperpen.PaperPenSearchFragment
import ui.binding.FragmentViewBinding

class PaperPenHomeFragment : BaseFragment(LayoutIds.fragment_pen_home), View.OnClickListener {
    private val binding by FragmentViewBinding(FragmentPenHomeBinding::class.java, this)

    /**
     * Scoped to the hosting activity, so other fragments of that activity get the same PaperPenVM
     * instance.
     */
    private val viewModel by activityViewModels<PaperPenVM>()
    private val typeKey = "TYPE"
    /**
     * Read once, on first access. A missing argument, or one that is not an Int, gives 0, which is
     * the default mode.
     */
    private val type: Int by lazy {
        (arguments?.get(typeKey) as? Int) ?: 0
    }

    /**
     * One timestamp is shared by settings, homework and lesson. A tap on settings therefore also
     * blocks a homework tap within the next 1000 ms.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs = 1000

    companion object Factory {
        // type：0 为默认模式，1、2 为纸笔微课模式
        fun newInstance(type: Int): PaperPenHomeFragment {
            val fragment = PaperPenHomeFragment()
            // `typeKey` is an instance property, so the instance must exist before the bundle is
            // built.
            fragment.arguments = bundleOf(fragment.typeKey to type)
            return fragment
        }
    }

    override fun initView() {
        binding.headerView.setListener(this)
        binding.startSearchView.setOnClickListener(this)
        binding.havePenLayout.setOnClickListener(this)
        binding.homeworkLayout.setOnClickListener(this)
        binding.lessonLayout.setOnClickListener(this)

        // These two school-config results apply only in mode 0, because modes 1 and 2 hide both
        // layouts again below.
        binding.homeworkLayout.visibility =
            if (SchoolConfigHelper.isSetting069Enabled) View.VISIBLE else View.GONE
        binding.lessonLayout.visibility =
            if (SchoolConfigHelper.isSetting070Enabled) View.VISIBLE else View.GONE

        if (type == 1 || type == 2) {
            binding.headerView.setTitle("纸笔微课")
            binding.headerView.setRightIconVisible(android.R.drawable.ic_menu_manage)
            binding.homeworkLayout.visibility = View.GONE
            binding.lessonLayout.visibility = View.GONE
            // The lookups are null-safe, so if the layout lacks these tip views the calls do
            // nothing.
            requireView().findViewById<View?>(ViewIds.cl_un_bind_pen_tip1)?.visibility = View.GONE
            requireView().findViewById<View?>(ViewIds.cl_un_bind_pen_tip3)?.visibility =
                View.VISIBLE
        }

        // Types 0 and 1 set true, and only type 2 sets false.
        PenMicroVM.isPaperPen = type != 2
    }

    override fun lazyInit() {
        // Null when the device has no Bluetooth hardware. In that case no check runs and only a
        // message is shown.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {
            // The first callback does nothing. The second finishes the hosting activity.
            BluetoothHelper.checkBluetooth(_mActivity, {
            }, {
                _mActivity.finish()
            })
        } else {
            binding.connectText.text = "没有蓝牙设备"
            println("没有蓝牙设备")
        }

        super.lazyInit()
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()
        // 彩云笔信息
        PaperPenVM.cloudDeviceLiveData.observe(viewLifecycleOwner) { device ->
            binding.havePenLayout.setVisibilityState(device != null)
            binding.unBindPenLayout.setVisibilityState(device == null)

            if (device != null) {
                binding.penMacText.text = device.mac
                binding.userNameText.text = device.userRealname + "老师"
                // Each non-null emission starts an auto-connect with that device.
                viewModel.autoConnect(device)
            } else {
                // 解绑或没绑定
                // 断开连接
                PaperPenHelper.disconnect()
            }
        }


        // 彩云笔连接状态
        PaperPenHelper.deviceStateLiveData.observe(viewLifecycleOwner) {
            // 未绑定直接返回
            if (PaperPenVM.cloudDeviceLiveData.value == null) return@observe
            // A bound pen exists at this point, so the card is forced visible no matter what order
            // the two observers fire in.
            binding.havePenLayout.setVisible()
            binding.unBindPenLayout.setGone()
            // The hint group shows in every state except connected.
            binding.tip2Group.setVisibilityState(it !is ConnectedState)

            when (it) {
                is ConnectingState -> {
                    binding.connectText.text = "搜索中"
                }
                is NotFoundState -> {
                    binding.connectText.text = "离线"
                }
                is ConnectedState -> {
                    binding.connectText.text = "已连接"
                    // Only default mode asks the BLE manager for an online check after connecting.
                    if (type == 0) {
                        PaperPenHelper.bleManager.checkDeviceOnLine()
                    }
                }
                is FoundState -> {
                    binding.connectText.text = "连接中"
                }
                is DisconnectedState, is ConnectFailedState -> {
                    binding.connectText.text = "连接失败"
                }
                else -> {
                }
            }
            // In micro-lesson modes this overrides the hint visibility set above on every state
            // change.
            if (type == 1 || type == 2) {
                binding.tip2Group.visibility = View.GONE
                binding.penBindMicroLayout.visibility = View.VISIBLE
            }
        }

        // 电量
        PaperPenHelper.statusLiveData.observe(viewLifecycleOwner) {
            // Example: a value of 80 is shown as "80%".
            binding.batteryText.text = "$it%"
        }

        // 信号
        PaperPenHelper.signalLiveData.observe(viewLifecycleOwner) {
        }
    }


    override fun onBackPressedSupport(): Boolean {
        // Back is intercepted only while connected. Returning true consumes the press, and only
        // the popup's confirm button finishes the activity. In any other state, false lets normal
        // back handling proceed.
        if (PaperPenHelper.deviceStateLiveData.value is ConnectedState) {
            showCommonPopupFromFragment(
                "",
                content = "退出当前页面后，智能笔将断开连接",
                confirmText = "退出",
                cancelText = "取消",
            ) {
                _mActivity.finish()
            }
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // 设置
            ViewIds.iv_right -> {
                // Example: an accepted tap at t=5000 followed by a tap at t=5800 is 800 ms apart,
                // which is under 1000, so the second tap is ignored. Only accepted taps update
                // `lastClickTime`.
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMs) {
                    start(PaperPenSettingFragment())
                    lastClickTime = System.currentTimeMillis()
                }
            }
            // 返回
            ViewIds.iv_back -> {
                // Routes the header back icon through the activity's normal back handling.
                _mActivity.onBackPressed()
            }
            // 开始配对
            ViewIds.stv_start_search -> {
                // Unlike settings, homework and lesson, this navigation is not debounced.
                start(PaperPenSearchFragment())
            }
            ViewIds.cl_have_pen -> {
                // 手动触发自动自动连接一次
                viewModel.autoConnect()
            }

            ViewIds.stv_homework -> {
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMs) {
                    // This uses the same debounce check as settings and lesson.
                    start(PaperPenCenterMainFragment())
                    lastClickTime = System.currentTimeMillis()
                }
            }
            ViewIds.stv_lesson -> {
                if (System.currentTimeMillis() - lastClickTime >= clickIntervalMs) {
                    start(PaperPenMicroGuideFragment())
                    lastClickTime = System.currentTimeMillis()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
