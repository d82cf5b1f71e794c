/*
 * Shows the students of one notice for one read state as an expandable list of classes with their
 * students. newInstance stores the state and notice id as arguments. lazyInit attaches the adapter
 * to the refresh view and starts the first load. Both the refresh view's own callback and
 * onRefresh go through sendNoticeReadStuList. That method fetches the class list, then fetches and
 * sorts the students of the first class only. It attaches them as sub-items and expands that first
 * group.
 */
package com.brasavia.pptAssistant.interactive.notice

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import api.ApiUrls
import com.brasavia.pptAssistant.databinding.FragmentNoticeStudentReadBinding
import com.brasavia.pptAssistant.interactive.notice.adapter.NoticeStuReadAdapter
import com.brasavia.pptAssistant.interactive.notice.model.NoticeReadClassModel
import com.brasavia.pptAssistant.interactive.notice.model.NoticeReadStuModel
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.isJobActive
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.ext.await
import com.drabelia.mkbase.http.param.ResponseParserFactory
import com.drabelia.mkbase.http.toMAwait
import rxhttp.toAwait
import kotlinx.coroutines.Job
import app.res3.LayoutIds
import ui.binding.FragmentViewBinding
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

class NoticeReadListFragment : BaseFragment(LayoutIds.fragment_notice_student_read),
    SwipeRefreshLayout.OnRefreshListener {
    private val binding by FragmentViewBinding(FragmentNoticeStudentReadBinding::class.java, this)
    /**
     * A missing or non-Int KEY_STATE falls back to 0. The same value goes to the adapter as a
     * string and to both requests as a query parameter.
     */
    private val stateArg: Int by lazy {
        val value = arguments?.get("KEY_STATE")
        requireNotNull(if (value is Int) value else 0) { "KEY_STATE" }
    }
    /**
     * A missing or non-String KEY_NOTICE_ID falls back to an empty string, which is then sent as
     * the noticeId parameter.
     */
    private val noticeIdArg: String by lazy {
        val value = arguments?.get("KEY_NOTICE_ID")
        requireNotNull(if (value is String) value else "") { "KEY_NOTICE_ID" }
    }
    /**
     * Holds the running load, so a refresh that arrives while a load is still active is dropped
     * instead of starting a second parallel request.
     */
    private var loadJob: Job? = null
    private lateinit var mAdapter: NoticeStuReadAdapter

    companion object {
        fun newInstance(state: Int, noticeId: String?): NoticeReadListFragment {
            return NoticeReadListFragment().apply {
                arguments = bundleOf("KEY_STATE" to state, "KEY_NOTICE_ID" to noticeId)
            }
        }
    }

    override fun initView() {
        // Created with an empty list so lazyInit can attach it; rows arrive later through
        // refreshView.loadData.
        mAdapter = NoticeStuReadAdapter(noticeIdArg, stateArg.toString(), mutableListOf())
    }

    override fun lazyInit() {
        super.lazyInit()
        binding.apply {
            refreshView.run {
                setAdapter(mAdapter, false).setEmptyTip("暂无学生")
                    .onRefresh {
                        sendNoticeReadStuList()
                    }.refresh()
            }
        }
    }

    override fun onRefresh() {
        sendNoticeReadStuList()
    }

    @OptIn(ExperimentalStdlibApi::class)
    private fun sendNoticeReadStuList() {
        if (loadJob.isJobActive()) return
        // Launched in the view lifecycle scope, so the request is cancelled when the fragment's
        // view is destroyed.
        loadJob = viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val noticeList = MkHttp.get(ApiUrls.getNoticeClassList())
                .checkParam("noticeId", noticeIdArg)
                .checkParam("state", stateArg)
                .asList(NoticeReadClassModel::class.java)
                .await()
            // Only the first class gets a second request for its students; any further classes
            // keep whatever studentList they already carry.
            if (noticeList.isNotEmpty()) {
                val model = noticeList.first()
                // students with state -1 are ordered by pinyin, the others by read time
                model.studentList = MkHttp.get(ApiUrls.getNoticeStuList())
                    .checkParam("noticeId", noticeIdArg)
                    .checkParam("classId", model.classId)
                    .checkParam("state", stateArg)
                    .asList(NoticeReadStuModel::class.java)
                    .await()
                    .sortedWith(compareBy { if (it.state == -1) it.pinyin else it.readTime })
            }

            // Copying studentList into subItems is what makes students appear as expandable
            // children under each class row.
            noticeList.forEach {
                it.subItems = it.studentList
            }

            binding.refreshView.loadData(noticeList)
            // Opens group 0, the class whose students were loaded above.
            mAdapter.expand(0)

        }, {
            // An error from either request is handed here and shown through the refresh view.
            binding.refreshView.showError(it)
        })
    }
}
