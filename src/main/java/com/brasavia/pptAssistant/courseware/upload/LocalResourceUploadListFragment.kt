/*
 * Lists the current user's local resources with their upload state, a count of uploading and
 * failed items, and a retry button on failed rows. initView wires the back button, the empty view
 * and a LocalResourceAdapter in selectable mode, then observes the DAO query for the user's id.
 * Each emission recounts the two totals and passes the list to the adapter as a diff. A retry tap
 * queues just that one item again through ResourceService.
 */
package com.brasavia.pptAssistant.courseware.upload

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.brasavia.common.utils.DatabaseHolder
import com.brasavia.common.view.CommonEmptyView
import com.brasavia.pptAssistant.courseware.service.ResourceService
import com.brasavia.pptAssistant.courseware.upload.adapter.DiffResourceCallBack
import com.brasavia.pptAssistant.courseware.upload.adapter.LocalResourceAdapter
import com.brasavia.pptAssistant.databinding.FragmentResourceUploadListBinding
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.ResourceExt
import com.drabelia.mkbase.utils.SpanUtils
import session2.UserInfo
import ui.binding.FragmentViewBinding

class LocalResourceUploadListFragment : BaseFragment(app.res3.R.layout.fragment_resource_upload_list) {
    private val binding by FragmentViewBinding(FragmentResourceUploadListBinding::class.java, this)
    private lateinit var mAdapter: LocalResourceAdapter
    private lateinit var mEmptyView: CommonEmptyView

    companion object {
        fun create(): LocalResourceUploadListFragment = LocalResourceUploadListFragment()
    }


    private fun onBackClick(view: View) {
        _mActivity.onBackPressed()
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // getItem gives null for a position with no row, and the tap is then ignored.
        val item = mAdapter.getItem(position) ?: return
        // Only the retry button is handled, and the last argument is true only when the item has a
        // non-empty bookCode.
        if (view.id == app.res3.R.id.stv_retry) {
            // 重试
            ResourceService.enqueueUpload(requireContext(), listOf(item), item.bookCode.isNotEmpty())
        }
    }

    override fun initView() {
        // 设置返回按钮点击事件
        binding.rlTitle.findViewById<View>(app.res3.R.id.iv_back)?.setOnClickListener { onBackClick(it) }
        mEmptyView = CommonEmptyView(requireContext(), "暂无课件上传")
        mAdapter = LocalResourceAdapter(true)
        mAdapter.setEmptyView(mEmptyView)
        mAdapter.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        binding.recyclerView.adapter = mAdapter

        val data =
            DatabaseHolder.instance.getLocalResourceDao().getLocalResources(UserInfo.getUserId())
        // The fragment is the lifecycle owner. Every emission rewrites both header texts and diffs
        // the list instead of resetting it.
        data.observe(this) {
            val uploadCount = it.count { item -> item.uploadState == "upload" }
            // Any item not in the "upload" state counts as failed, so 5 items with 3 in "upload"
            // show a failure total of 2.
            val failedCount = it.size - uploadCount
            SpanUtils.with(binding.tvUploadCount).append("正在上传：").append(uploadCount.toString()).setForegroundColor(ResourceExt.color("#02CAB0"))
                .setFontSize(ResourceExt.getDimensionPixelSize(app.res3.R.dimen.sp_16)).create()
            SpanUtils.with(binding.tvFailCount).append("上传失败：").append(failedCount.toString()).setForegroundColor(ResourceExt.color("#E52B2B"))
                .setFontSize(ResourceExt.getDimensionPixelSize(app.res3.R.dimen.sp_16)).create()
            mAdapter.setNewDiffData(DiffResourceCallBack(it))
        }
    }
}
