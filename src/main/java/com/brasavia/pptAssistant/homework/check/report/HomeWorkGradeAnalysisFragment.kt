/*
 * Shows the student ranking for the class selected in the parent report's HwReportVM, next to
 * class distribution and comparison lists. observeData watches that class. Each new value, a swipe
 * refresh or a tap on the refresh text goes through loadClassReport. That method fetches the
 * ranking, fills mAdapter and then calls loadAllGradeStatistics with the same scope and class. The
 * peek methods build loose views from a statistics entity or item layouts for other code to place.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiUrls
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkReportGradeAnalysisBinding
import com.brasavia.pptAssistant.databinding.ItemHomeWorkClassPerformanceComparisonBinding
import com.brasavia.pptAssistant.databinding.ItemHomeWorkClassPerformanceDistributionBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkClassComparisonAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkClassDistributionAdapter
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkGradeAnalysisAdapter
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkClassStatisticsEntity
import com.brasavia.pptAssistant.homework.check.report.entity.HomeWorkStuRankingEntity
import com.brasavia.pptAssistant.homework.check.report.state.HomeWorkStudentStateMainFragment
import com.brasavia.pptAssistant.homework.check.report.viewmodel.HwReportVM
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.handleError
import com.drabelia.mkbase.ext.launchWithCatch
import com.drabelia.mkbase.http.MkHttp
import com.drabelia.mkbase.http.asBean
import com.drabelia.mkbase.http.async
import com.weikaiyun.fragmentation.SupportFragment
import ui.binding.FragmentViewBinding

/**
 * 作业报告-年级分析: the grade row and one row per class, as distribution and comparison lists.
 */
class HomeWorkGradeAnalysisFragment : BaseFragment(R.layout.fragment_home_work_report_grade_analysis) {

    /**
     * The adapters are created together with the fragment and are internal, so other code in this
     * module can fill the distribution and comparison lists.
     */
    internal val binding by FragmentViewBinding(FragmentHomeWorkReportGradeAnalysisBinding::class.java, this)
    internal val mAdapter = HomeWorkGradeAnalysisAdapter(arrayListOf())
    internal val mDisAdapter = HomeWorkClassDistributionAdapter(arrayListOf())
    internal val mComAdapter = HomeWorkClassComparisonAdapter(arrayListOf())

    companion object {
        fun newInstance() = HomeWorkGradeAnalysisFragment()
    }

    // The class list lives in the report fragment's own view model.
    fun peekReportVM(): HwReportVM = ViewModelProvider(requireParentFragment())[HwReportVM::class.java]

    fun requireBinding() = binding

    fun peekAdapter(): HomeWorkGradeAnalysisAdapter? = mAdapter

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = mAdapter
        // a student's row opens their answer details over the report
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.let { (parentFragment as? SupportFragment)?.start(HomeWorkStuAnswerDetailsFragment.create(it)) }
        }
        binding.classDistributionRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.classDistributionRecycler.adapter = mDisAdapter
        binding.classComparisonRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.classComparisonRecycler.adapter = mComAdapter
        // Both refresh paths read the class value at the moment they fire; if no class is set yet,
        // they show the empty state.
        binding.swipeRefreshLayout.setOnRefreshListener { loadClassReport(peekReportVM().classEntity.value) }
        binding.refreshDataText.setOnClickListener { loadClassReport(peekReportVM().classEntity.value) }
    }

    override fun observeData() {
        super.observeData()
        // LiveData hands an already-set class to a new observer, so the first load needs no
        // refresh gesture.
        peekReportVM().classEntity.observe(this) { loadClassReport(it) }
    }

    fun loadClassReport(entity: HomeWorkClassEntity?) {
        // Without a class the spinner is stopped and the empty layout is shown; nothing is
        // requested.
        if (entity == null) {
            binding.swipeRefreshLayout.isRefreshing = false
            showEmptyState()
            return
        }
        // launchWithCatch takes a success block and an error block, and both stop the refresh
        // spinner.
        lifecycleScope.launchWithCatch({
            val students = MkHttp.get(ApiUrls.getStatsStuRankingList())
                .checkParam("workId", entity.workId)
                .checkParam("classId", entity.id)
                .asBean<List<HomeWorkStuRankingEntity>>()
                .async(this)
            mAdapter.replaceData(students.await())
            // Statistics load only after the ranking succeeds; a ranking failure skips them and
            // goes straight to handleError.
            loadAllGradeStatistics(this, entity)
            binding.swipeRefreshLayout.isRefreshing = false
        }, {
            binding.swipeRefreshLayout.isRefreshing = false
            handleError(it)
        })
    }

    fun showEmptyState() {
        binding.emptyLayout.visibility = View.VISIBLE
    }

    fun setRefreshTime(time: String) {
        binding.changeTimeText.text = time
    }

    fun peekClassOverviewView(entity: HomeWorkClassStatisticsEntity): View = TextView(requireContext()).apply {
        // Reads, for example, 平均分 80 最高分 98 最低分 45 提交 28/30, with the last pair being submitted
        // count over class size.
        text = "平均分 ${entity.avgScore}  最高分 ${entity.maxScore}  最低分 ${entity.minScore}  提交 ${entity.submitCount}/${entity.studentCount}"
        // Opens the student state screen with 1 on the activity's stack rather than the parent
        // fragment's.
        setOnClickListener { _mActivity.start(HomeWorkStudentStateMainFragment.create(1)) }
    }

    /**
     * Each call inflates a new view that is not attached to anything.
     */
    fun peekDistributionView(): View = ItemHomeWorkClassPerformanceDistributionBinding.inflate(layoutInflater).root

    fun peekClassComparisonView(list: List<HomeWorkClassStatisticsEntity>): View =
        ItemHomeWorkClassPerformanceComparisonBinding.inflate(layoutInflater).root
}
