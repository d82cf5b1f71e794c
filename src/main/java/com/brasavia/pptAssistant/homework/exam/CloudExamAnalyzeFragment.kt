/*
 * Shows cloud exam analyses page by page in a refresh layout and opens a report when a row is
 * tapped. initView must create the adapter before lazyInit passes it to the layout, whose refresh
 * callback runs loadList. search changes the keyword and triggers that refresh again.
 */
package com.brasavia.pptAssistant.homework.exam

import androidx.fragment.app.activityViewModels
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkExamListBinding
import com.brasavia.pptAssistant.homework.check.report.HomeWorkReportFragment
import com.brasavia.pptAssistant.homework.entity.HomeWorkSentEntity
import com.brasavia.pptAssistant.homework.exam.adapter.CloudExamAnalyzeAdapter
import com.brasavia.pptAssistant.homework.exam.model.CloudExamAnalyzeModel
import com.brasavia.pptAssistant.homework.utils.TikuQuesHelper
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.brasavia.pptAssistant.utils.schoolconfig.SchoolConfigHelper
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isNotDisposed
import com.drabelia.mkbase.http.MkHttp
import com.rxjava.rxlife.life
import io.reactivex.disposables.Disposable
import api.ApiUrls
import app.res3.LayoutIds
import session2.UserInfo
import ui.binding.FragmentViewBinding

/**
 * 云考情分析
 */
class CloudExamAnalyzeFragment : BaseFragment(LayoutIds.fragment_home_work_exam_list) {

    companion object {
        fun newInstance(): CloudExamAnalyzeFragment = CloudExamAnalyzeFragment()
    }

    private val viewModel by activityViewModels<HomeWorkVM>()
    private val binding by FragmentViewBinding(FragmentHomeWorkExamListBinding::class.java, this)
    private lateinit var mAdapter: CloudExamAnalyzeAdapter
    /**
     * Tracks the list request that is still running, so loadList can skip overlapping calls.
     */
    private var requestDisposable: Disposable? = null
    private var searchKey: String = ""

    override fun initView() {
        mAdapter = CloudExamAnalyzeAdapter()
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) ?: return@setOnItemClickListener
            // Read from the school configuration on every tap, before the report screen starts.
            TikuQuesHelper.enabled = SchoolConfigHelper.isSetting010On
            val entity = HomeWorkSentEntity()
            entity.id = item.workId
            entity.title = item.title
            entity.isExam = true
            // The view model is activity-scoped, so fragments in the same activity see this same
            // entity.
            viewModel.sendEntity = entity
            _mActivity.start(HomeWorkReportFragment.newInstance())
        }
    }

    override fun lazyInit() {
        super.lazyInit()
        // The trailing refresh() runs the first load through the onRefresh callback.
        binding.mRefreshLayout.setAdapter(mAdapter).setEmptyTip("暂无考情分析")
            .onRefresh { loadList() }.refresh()
    }

    fun search(key: String) {
        // The key is stored before refreshing, so the request built in loadList carries the new
        // keyword.
        searchKey = key
        binding.mRefreshLayout.refresh()
    }

    private fun loadList() {
        // 上一次请求尚未结束时不重复请求
        if (requestDisposable.isNotDisposed()) return
        requestDisposable = MkHttp.factory.request(ApiUrls.getExamDetailAnalyzeList())
            .checkParam("userId", UserInfo.getUserId()).checkParam("keyWord", searchKey)
            .checkParam("page", binding.mRefreshLayout.page.toString())
            .checkParam("limit", binding.mRefreshLayout.limit.toString())
            .asPageList(CloudExamAnalyzeModel::class.java).life(this).subscribe({
                binding.mRefreshLayout.loadData(it.rows)
            }, {
                binding.mRefreshLayout.showError(it)
            })
    }
}
