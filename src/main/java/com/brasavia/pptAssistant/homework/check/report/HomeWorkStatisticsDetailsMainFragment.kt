/*
 * Hosts a pager of answer-statistics pages, with a header that shows the current question's title
 * and percentage. newInstance stores the statistics JSON and a start position in the arguments.
 * initView parses them into sections, fills the header for the start position and registers a page
 * listener. It then attaches the adapter and moves to that position. showSection reads the section
 * at a given position and formats its percentage, and the back button is handled in onClick.
 */
package com.brasavia.pptAssistant.homework.check.report

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import ui.binding.FragmentViewBinding
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStatisticsDetailsMainBinding
import com.brasavia.pptAssistant.homework.check.report.adapter.HomeWorkStatisticsDetailsFragmentAdapter
import com.brasavia.pptAssistant.homework.check.report.section.HomeWorkAnswerStatisticsSection
import com.drabelia.mkbase.base.BaseFragment
import com.drabelia.mkbase.ext.addPageSelectedListener
import com.drabelia.mkbase.utils.GsonUtil

/**
 * 描述:作业统计页面主界面 管理滑动.展示一些信息
 */
class HomeWorkStatisticsDetailsMainFragment : BaseFragment(R.layout.fragment_home_work_statistics_details_main),
    View.OnClickListener {
    // Falls back to 0 when the argument is missing or not an Int
    private val statisticsPosition by lazy {
        arguments?.get("HOME_WORK_ANSWER_STATISTICS_POSITION") as? Int ?: 0
    }
    /**
     * Filled in initView before the first showSection call, because reading it before assignment
     * would throw.
     */
    private lateinit var statisticsSections: List<HomeWorkAnswerStatisticsSection>
    private val binding by FragmentViewBinding(FragmentHomeWorkStatisticsDetailsMainBinding::class.java, this)

    override fun initView() {
        statisticsSections = GsonUtil.jsonToList(
            arguments?.getString("HOME_WORK_ANSWER_STATISTICS_LIST"),
            HomeWorkAnswerStatisticsSection::class.java
        )
        findViewById<View>(R.id.iv_back)?.setOnClickListener(this)
        // Called directly so the header is filled for the start page even if no selection event
        // fires for it.
        showSection(statisticsPosition)
        binding.viewPager.addPageSelectedListener {
            showSection(it)
        }
        binding.viewPager.adapter =
            HomeWorkStatisticsDetailsFragmentAdapter(
                childFragmentManager,
                statisticsSections.toMutableList()
            )
        binding.viewPager.currentItem = statisticsPosition
    }

    @SuppressLint("SetTextI18n")
    private fun showSection(position: Int) {
        // A position outside the list leaves the header as it was.
        statisticsSections.getOrNull(position)?.let {
            val data = it.t
            binding.tvQuestionName.text = data.title
            // For example, 87.5 gives 87.5 - 87 = 0.5 and shows 87.5%, while 80.0 gives 0 and
            // shows 80%.
            val percent = data.percent
            // Show decimals only when the percentage is not a whole number
            val p = if (percent - percent.toInt() > 0) {
                "${percent}%"
            } else {
                "${percent.toInt()}%"
            }
            binding.tvPercent.text = p
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            // This is the only click handled, and it is wired only to the back icon.
            R.id.iv_back -> pop()
        }
    }

    companion object {
        fun newInstance(answerJson: String, position: Int): HomeWorkStatisticsDetailsMainFragment =
            HomeWorkStatisticsDetailsMainFragment().apply {
                arguments = Bundle().apply {
                    putString("HOME_WORK_ANSWER_STATISTICS_LIST", answerJson)
                    putInt("HOME_WORK_ANSWER_STATISTICS_POSITION", position)
                }
            }
    }
}
