/*
 * Builds the settings screen for the bound smart pen. When the view is set up it sends commands
 * through PaperPenHelper.bleManager. The answers come back later through shared LiveData, and
 * observeData copies them into the labels. A single click handler dispatches on the view id: some
 * rows send more pen commands, some open other screens, and one opens the shutdown-time dialog.
 * That dialog's listener writes the chosen value and asks for it again. Swipe-to-refresh repeats
 * the online check.
 */
package com.drabelia.paperpen

import android.annotation.SuppressLint
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.popup.showCommonPopupFromFragment
import com.brasavia.common.config.ConfigFlags
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.utils.FileUtils2
import com.drabelia.mkbase.utils.ToastUtils
import com.drabelia.mkwebview.MKWebViewActivity
import com.drabelia.paperpen.data.ConnectedState
import com.drabelia.paperpen.data.PaperPenHelper
import com.drabelia.paperpen.databinding.FragmentPenSettingBinding
import com.drabelia.paperpen.util.PenShutDownTimeDialog
import com.drabelia.paperpen.viewmodel.PaperPenVM
import com.drabelia.paperpen.viewmodel.PaperPenVM.Companion.cloudDeviceLiveData
import ui.binding.FragmentViewBinding

class PaperPenSettingFragment : BaseFragment(PaperPenLayouts.fragment_pen_setting), View.OnClickListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * activityViewModels shares this view model with the host activity, so unbinding acts on the
     * activity's instance rather than one owned by this fragment.
     */
    private val viewModel: PaperPenVM by activityViewModels()

    private val binding: FragmentPenSettingBinding by FragmentViewBinding(FragmentPenSettingBinding::class.java, this)

    private var refreshLayout: SwipeRefreshLayout? = null

    /**
     * These four commands run each time the view is set up. Their replies reach the screen only
     * through the observers registered in observeData.
     */
    override fun initView() {
        PaperPenHelper.bleManager.stopRealtime()

        PaperPenHelper.bleManager.startOffline()

        PaperPenHelper.bleManager.checkDeviceOnLine()

        PaperPenHelper.bleManager.requestAutoOffTime()

        binding.tvUnbindPen.setOnClickListener(this)
        binding.clUsingHelper.setOnClickListener(this)
        binding.clPenTime.setOnClickListener(this)
        binding.clPenMemory.setOnClickListener(this)
        binding.tvPenMemory.setOnClickListener(this)
        binding.clHeader.setListener(this)
        binding.clDowntime.setOnClickListener(this)

        // If the id resolves to nothing, the cast yields null, so refreshing is simply not wired
        // and onRefresh is never called.
        refreshLayout = findViewById(PaperPenIds.scroll_view) as SwipeRefreshLayout?
        refreshLayout?.setOnRefreshListener(this)
        // The unknown text replaces the layout's label only when no device is bound.
        if (cloudDeviceLiveData.value == null) binding.tvUnbindPen.text = "未知"
        // Whether the memory row is shown depends only on ConfigFlags.isActive().
        if (ConfigFlags.isActive())
            binding.clPenMemory.visibility = View.VISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun observeData() {
        super.observeData()

        cloudDeviceLiveData.observe(viewLifecycleOwner) {
            if (it != null) binding.tvPenMac.text = "MAC:${it.mac}"
            else binding.tvPenMac.text = "MAC"
        }

        PaperPenHelper.nameLiveData.observe(viewLifecycleOwner) {
            binding.tvPenBtVersion.text = it
        }

        PaperPenHelper.deviceMacLiveData.observe(viewLifecycleOwner) {
            binding.tvPenMcuVersion.text = it
        }

        PaperPenHelper.timeLiveData.observe(viewLifecycleOwner) {
            binding.tvPenTime.text = it
        }

        // This observer and the next one both rebuild the same label from signal and battery.
        // Whichever value changes, the latest value of the other is reused. For example, a signal
        // of 80 with no battery value yet shows 80% followed by formatSize(0f).
        PaperPenHelper.signalLiveData.observe(viewLifecycleOwner) {
            val batteryValue = PaperPenHelper.batteryLiveData.value
            binding.tvPenMemory.text =
                "$it%（${FileUtils2.formatSize(batteryValue?.toFloat() ?: 0f)} ）"
        }

        PaperPenHelper.batteryLiveData.observe(viewLifecycleOwner) {
            binding.tvPenMemory.text =
                "${PaperPenHelper.signalLiveData.value}%（${FileUtils2.formatSize(it.toFloat()) } ）"
        }

        // The pressureLiveData value is displayed as a number of minutes.
        PaperPenHelper.pressureLiveData.observe(viewLifecycleOwner) {
            binding.tvPenShutdown.text = "${it}分钟"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            PaperPenIds.iv_back -> _mActivity.onBackPressed()
            PaperPenIds.tv_unbind_pen -> {
                if (cloudDeviceLiveData.value != null) {
                    // The popup is offered only while a device is bound. On confirm the lambda
                    // reads the value again and returns without unbinding if it has become null
                    // meanwhile.
                    showCommonPopupFromFragment(
                        content = "确定解除与${cloudDeviceLiveData.value?.mac}的绑定吗？"
                    ) {
                        viewModel.unbindPen(cloudDeviceLiveData.value ?: return@showCommonPopupFromFragment)
                    }
                }

            }
            //使用帮助
            PaperPenIds.cl_usinghelper -> {
                // The flag chooses between the web tutorial and the in-app image screen.
                if (ConfigFlags.isActive()) {
                    MKWebViewActivity.launch(_mActivity, "https://files.example/Android/test/test.html") {
                        it.showNav = true
                        it.title = "使用教程"
                        it.showWebTitle = false
                    }
                } else {
                    start(PaperPenImageFragment())
                }

            }
            PaperPenIds.cl_pen_time -> {
                PaperPenHelper.bleManager.stopOffline()
            }
            PaperPenIds.cl_pen_memory -> {
                PaperPenHelper.bleManager.checkDeviceOnLine()
            }
            // The offline-data upload screen opens only for a bound pen; otherwise a toast is
            // shown.
            PaperPenIds.tv_pen_memory -> {
                if (cloudDeviceLiveData.value == null) {
                    ToastUtils.show("未连接智能笔")
                    return
                }
                start(PaperPenOffLineDataUploadFragment())
            }
            PaperPenIds.cl_downtime -> {
                if (cloudDeviceLiveData.value == null) {
                    ToastUtils.show("请绑定智能笔后重试！")
                    return
                }

                // The dialog opens only when the state is a ConnectedState. A null state or any
                // other state shows the offline toast instead.
                val connectedState = PaperPenHelper.deviceStateLiveData.value
                if (connectedState is ConnectedState) {
                    showShutDownTimeDialog()
                } else {
                    ToastUtils.show("离线状态不支持设置关机时间")
                }
            }
        }
    }

    override fun onRefresh() {
        // The spinner is cleared at once without waiting for the pen to answer. The !! holds
        // because this callback is registered only on a non-null refreshLayout.
        PaperPenHelper.bleManager.stopOffline()
        PaperPenHelper.bleManager.checkDeviceOnLine()
        refreshLayout!!.isRefreshing = false
    }

    private fun showShutDownTimeDialog() {
        // The dialog starts from the current shutdown value, or 0 if none has arrived yet.
        val builder = PenShutDownTimeDialog.Builder(PaperPenHelper.pressureLiveData.value ?: 0)
        val shutDownTimeDialog: PenShutDownTimeDialog = builder.build()
        shutDownTimeDialog.setOnShutdownTimeListener(ShutDownTimeListener())
        shutDownTimeDialog.show(_mActivity.supportFragmentManager, "PenShutDownTimeDialog")
    }


    /**
     * A nested class, not an inner one, so it keeps no reference to the fragment and talks to
     * PaperPenHelper directly.
     */
    class ShutDownTimeListener :
        PenShutDownTimeDialog.OnShutdownTimeListener {
        override fun onTimeSet(timeStamp: Int) {
            // toShort keeps values such as 30 unchanged but truncates values outside the Short
            // range. Requesting the auto-off time afterwards repeats the request initView makes,
            // so the label can show what the pen reports.
            PaperPenHelper.bleManager.setPenSetting(timeStamp.toShort())
            PaperPenHelper.bleManager.requestAutoOffTime()
        }
    }

}
