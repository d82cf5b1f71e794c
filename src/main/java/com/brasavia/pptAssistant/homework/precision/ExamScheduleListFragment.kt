/*
 * Shows a paged list of exams fetched from the server and opens a review web page for a tapped
 * exam. lazyInit binds the refresh layout to loadExamList and starts the first refresh. The
 * refresh layout supplies the page and page size for each request and receives either the rows or
 * the error. applyFilterKey stores a keyword and refreshes, so the next request carries it. Item
 * taps build the review URL from session user info, the exam's fields and userTypes.
 */
package com.brasavia.pptAssistant.homework.precision

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.brasavia.browser.MKBrowserActivity
import com.brasavia.common.view.recyclerview.RefreshRecyclerView
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentExamScheduleListBinding
import com.brasavia.pptAssistant.homework.exam.model.ScheduleExamModel
import com.brasavia.pptAssistant.homework.precision.adapter.ExamScheduleListAdapter
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.ext.toJson
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.utils.LogUtils
import kotlinx.coroutines.Job
import ui.binding.FragmentViewBinding
import api.ApiUrls
import session2.UserInfo

/**
 * userTypes is only appended to the review page URL. newInstance passes its status argument in the
 * arguments, which outlive a recreation of the fragment.
 */
class ExamScheduleListFragment :
    BaseFragment(R.layout.fragment_exam_schedule_list), View.OnClickListener {

    private val binding by FragmentViewBinding(FragmentExamScheduleListBinding::class.java, this)
    /**
     * Empty when no arguments were set, for example when created without newInstance.
     */
    private val userTypes: String by lazy { arguments?.getString("userTypes") ?: "" }
    /**
     * Tracks the running request so loadExamList can skip overlapping calls.
     */
    private var loadJob: Job? = null
    private lateinit var mAdapter: ExamScheduleListAdapter
    /**
     * Sent as keyWord on every request; empty means no keyword.
     */
    private var filterKey = ""
    private var extraParam = ""

    companion object {
        fun newInstance(status: String): ExamScheduleListFragment {
            return ExamScheduleListFragment().apply { arguments = bundleOf("userTypes" to status) }
        }
    }

    private fun loadExamList() {
        // While a load runs, a new call, including one from applyFilterKey, returns without
        // requesting.
        if (isJobActive(loadJob)) return
        loadJob = lifecycleScope.launchWithCatch({
            val list = (
                MkHttp.newRequest(ApiUrls.getSourceExamList())
                    .checkParam("schoolId", UserInfo.schoolId)
                    .checkParam("page", binding.refreshLayout.page.toString())
                    .checkParam("pageSize", binding.refreshLayout.limit.toString())
                    .checkParam("userId", UserInfo.userId)
                    .checkParam("desc", "1")
                    .checkParam("source", "4")
                    .checkParam("orderType", "1")
                    .checkParam("optUserId", UserInfo.userId)
                    .checkParam("keyWord", filterKey)
                    .checkParam("token", UserInfo.token)
                    .checkParam("serviceVersion", "5")
                    .asPageList(ScheduleExamModel::class.java)
            ).await()

            // Hands this page's rows to the refresh layout for display.
            binding.refreshLayout.loadData(list.rows)
        }, {
            LogUtils.e("getHomeWorkExamList", it.toJson())
            // Failures are logged and shown in the refresh layout's error state.
            binding.refreshLayout.showError(it)
        })
    }

    /**
     * An empty title shows the web page's own title with no native bar; openWebPage(url, "x")
     * instead shows a native bar titled x.
     */
    private fun openWebPage(url: String, title: String) {
        MKBrowserActivity.start(_mActivity, url) {
            it.showNav = title != ""
            it.showWebTitle = title == ""
            it.openTencentX5 = false
            it.title = title
        }
    }
    override fun initView() {
        mAdapter = ExamScheduleListAdapter().apply {
            setOnItemChildClickListener { _, view, i ->
                val item = getItem(i) ?: return@setOnItemChildClickListener
                when (view.id) {
                    // Only these five children open the review page; other ids do nothing.
                    R.id.tv_exam_type, R.id.tv_exam_title, R.id.tv_exam_subject,
                    R.id.tv_exam_time, R.id.tv_process -> {
                        openWebPage(
                            "${ApiUrls.getRegionHost()}/studentlearning/reviewList?token=${UserInfo.token}" +
                                    "&userid=${UserInfo.userId}&userId=${UserInfo.userId}&schoolId=${UserInfo.schoolId}" +
                                    "&examId=${item.examId}&leaderSubject=${item.leaderSubject}" +
                                    "&userTypes=$userTypes", ""
                        )
                    }
                }
            }
        }
    }

    /**
     * mAdapter is lateinit and set in initView, so initView must run first; refresh() then
     * triggers the first loadExamList.
     */
    override fun lazyInit() {
        super.lazyInit()
        binding.refreshLayout
            .setAdapter(mAdapter)
            .setEmptyTip("暂无数据")
            .onRefresh { loadExamList() }
            .refresh()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> {
                _mActivity.finish()
            }
            R.id.mGuideText -> {
                openWebPage("https://media.example/wj/tutorial.mp4", "阅卷教程")
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
    }

    /**
     * The new key is read by the next loadExamList that refresh() starts.
     */
    fun applyFilterKey(key: String) {
        filterKey = key
        binding.refreshLayout.refresh()
    }

}
