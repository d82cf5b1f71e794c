/*
 * Lists the students of one homework state for the homework and class held in the activity-scoped
 * HomeWorkVM. The state code from the arguments drives three things: the server query, how the
 * adapter draws rows, and whether the urge button shows. Because the view model is shared, the ids
 * are read fresh on each load, whether it runs from initView or from a swipe refresh.
 */
package com.brasavia.pptAssistant.homework.check.report.state

import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStudentStateListBinding
import com.brasavia.pptAssistant.homework.check.report.api.HwReportApi
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStudentStateEntity
import com.brasavia.pptAssistant.homework.check.report.response.HomeWorkStudentStateResponse
import com.brasavia.pptAssistant.homework.check.report.state.adapter.HomeWorkStudentStateAdapter
import com.brasavia.pptAssistant.homework.viewmodel.HomeWorkVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.mAwait
import com.drabelia.mkbase.http.toResponse
import ui.binding.FragmentViewBinding

/**
 * The students of one state page (submitted, corrected, revised, score band), by state code.
 */
class HomeWorkStudentStateListFragment : BaseFragment(R.layout.fragment_home_work_student_state_list) {
    companion object {
        fun newInstance(stateCode: Int): HomeWorkStudentStateListFragment {
            return HomeWorkStudentStateListFragment().apply {
                arguments = bundleOf("HOME_WORK_STUDENT_STATE_CODE" to stateCode)
            }
        }
    }

    /**
     * lazy defers the read until after arguments are attached; a missing code becomes 0.
     */
    private val stateCode by lazy { arguments?.getInt("HOME_WORK_STUDENT_STATE_CODE") ?: 0 }
    private val viewModel: HomeWorkVM by activityViewModels()
    private val binding by FragmentViewBinding(FragmentHomeWorkStudentStateListBinding::class.java, this)
    /**
     * lazy here means the adapter is built with the resolved state code and keeps that code for
     * its whole life.
     */
    private val mAdapter by lazy { HomeWorkStudentStateAdapter(arrayListOf(), stateCode) }

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { loadStudents() }
        // Only the not-submitted page (203) offers urging.
        binding.tvExpediting.visibility = if (stateCode == 203) android.view.View.VISIBLE else android.view.View.GONE
        binding.tvExpediting.setOnClickListener {
            // Each tap sends a new urge request; success is ignored and errors go to handleError.
            HwReportApi.expeditingHomeWork(viewModel.reportHwId, viewModel.sendEntity)
                .subscribe({}, { it.handleError() })
        }
        loadStudents()
    }

    private fun loadStudents() {
        // The coroutine belongs to the view's lifecycle, so it is cancelled when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWithCatch({
            val data = MkHttp.get(ApiUrls.getStuListByState())
                .add("workId", viewModel.reportHwId)
                .add("classId", viewModel.classId)
                .add("state", stateCode)
                .toResponse<HomeWorkStudentStateResponse.DataBean>()
                .mAwait()
            // The spinner is stopped before the rows are built.
            binding.swipeRefreshLayout.isRefreshing = false
            // The revise and correct pages start with an empty item, which the adapter shows as
            // the column titles.
            val rows = ArrayList<HomeWorkStudentStateEntity>()
            // For state 401 with 5 students, the adapter gets 6 rows, and the first is the blank
            // title row.
            if (stateCode == 303 || stateCode == 401 || stateCode == 402) rows.add(HomeWorkStudentStateEntity())
            rows.addAll(data.list)
            mAdapter.setNewData(rows)
        }, {
            binding.swipeRefreshLayout.isRefreshing = false
            it.handleError()
        })
    }
}
