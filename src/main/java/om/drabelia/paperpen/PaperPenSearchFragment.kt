/*
 * Lists smart pens found over Bluetooth and lets the user bind one. After checkBluetooth runs its
 * first callback, devices from findBluetoothDevice are appended to PenAdapter, skipping addresses
 * already listed. Tapping a row that passes canBind() asks for confirmation, then bindPen on the
 * shared PaperPenVM runs and its callback pops the fragment.
 */
package om.drabelia.paperpen

import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.brasavia.common.view.CommonEmptyView
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.paperpen.R
import com.drabelia.paperpen.data.BluetoothHelper
import com.drabelia.paperpen.databinding.FragmentPenSearchBinding
import com.drabelia.paperpen.viewmodel.PaperPenVM

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import app.popup.showCommonPopupFromFragment

import session2.UserInfo

import ui.binding.FragmentViewBinding

class PaperPenSearchFragment : BaseFragment(R.layout.fragment_pen_search), View.OnClickListener {
    /**
     * The instance belongs to the host activity, so every fragment of that activity sees the same
     * binding state.
     */
    private val viewModel by activityViewModels<PaperPenVM>()
    private val binding by FragmentViewBinding(FragmentPenSearchBinding::class.java, this)
    private val mAdapter = PenAdapter()

    override fun initView() {
        binding.rvDeviceList.adapter = mAdapter
        binding.clHeader.setListener(this)
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let { penModel ->
                if (penModel.canBind()) {
                    showCommonPopupFromFragment(content = "用户名" + UserInfo.getUserName() + "将与MAC:" + penModel.bluetooth.address + "设备进行绑定，确认绑定吗？") {
                        viewModel.bindPen(penModel.bluetooth) {
                            // Leaving this screen waits on bindPen's callback rather than on the
                            // popup closing.
                            pop()
                        }
                    }
                }
            }
        }
        // Stays visible until the first device is added.
        mAdapter.setEmptyView(CommonEmptyView(requireContext(), "正在搜索智能笔..."))
        // Searching starts only from the first callback; the second one does nothing.
        BluetoothHelper.checkBluetooth(_mActivity, {
            // The collection is cancelled with the view lifecycle, so the search ends when the
            // view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                BluetoothHelper.findBluetoothDevice().collect { autoData ->
                    // Only add devices whose address is not listed yet
                    val exists = mAdapter.data.any { it.bluetooth.address == autoData.bluetooth.address }
                    if (!exists) {
                        mAdapter.addData(autoData)
                    }
                }
            }
        }, { })
    }

    override fun onClick(v: View) {
        // Only the header's back icon is handled; other clicks are ignored.
        if (v.id == R.id.iv_back) {
            _mActivity.onBackPressedSupport()
        }
    }
}
