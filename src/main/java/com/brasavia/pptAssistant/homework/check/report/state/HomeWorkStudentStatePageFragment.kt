/*
 * Shows one sub-tab group of the student-state report. The category argument selects a fixed list
 * of page codes, which HomeWorkStudentStateFragmentAdapter turns into child fragments and tab
 * titles. A CommonNavigator bound to the ViewPager shows those titles. The starting page is
 * applied last, once the adapter is installed.
 */
package com.brasavia.pptAssistant.homework.check.report.state

import androidx.core.os.bundleOf
import com.brasavia.pptAssistant.R
import com.brasavia.pptAssistant.databinding.FragmentHomeWorkStudentStatePageBinding
import com.brasavia.pptAssistant.homework.check.report.state.adapter.HomeWorkStudentStateFragmentAdapter
import com.drabelia.mkbase.base.BaseFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import app.pager2.TitleNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import ui.binding.FragmentViewBinding

class HomeWorkStudentStatePageFragment : BaseFragment(R.layout.fragment_home_work_student_state_page) {
    companion object {
        fun create(category: Int, pageIndex: Int): HomeWorkStudentStatePageFragment {
            return HomeWorkStudentStatePageFragment().apply {
                arguments = bundleOf(
                    "HOME_WORK_STUDENT_STATE_CATEGORY" to category,
                    "HOME_WORK_STUDENT_STATE_PAGE_INDEX" to pageIndex,
                )
            }
        }
    }

    // Arguments fall back to their defaults when missing or not an Int
    private val category by lazy { arguments?.get("HOME_WORK_STUDENT_STATE_CATEGORY") as? Int ?: 1 }
    private val pageIndex by lazy { arguments?.get("HOME_WORK_STUDENT_STATE_PAGE_INDEX") as? Int ?: 0 }
    /**
     * Both lateinit fields are assigned only in initView, and reading either one before then
     * throws.
     */
    private lateinit var mAdapter: HomeWorkStudentStateFragmentAdapter
    private lateinit var mNavigator: CommonNavigator
    private val binding by FragmentViewBinding(FragmentHomeWorkStudentStatePageBinding::class.java, this)

    override fun initView() {
        // Page types shown for each category
        val cats = when (category) {
            2 -> {
                // Each offscreenPageLimit equals the number of codes in its branch, for example 2
                // for the two codes here, so every page of the group stays loaded beside the
                // current one.
                binding.viewPager.offscreenPageLimit = 2
                intArrayOf(401, 402)
            }
            3 -> {
                binding.viewPager.offscreenPageLimit = 2
                intArrayOf(302, 303)
            }
            4 -> {
                binding.viewPager.offscreenPageLimit = 4
                intArrayOf(104, 103, 102, 101)
            }
            else -> {
                binding.viewPager.offscreenPageLimit = 3
                intArrayOf(203, 202, 201)
            }
        }
        mAdapter = HomeWorkStudentStateFragmentAdapter(childFragmentManager, cats)
        binding.viewPager.adapter = mAdapter
        mNavigator = CommonNavigator(context).apply {
            adjustMode = true
            setAdapter(TitleNavigatorAdapter(binding.viewPager, mAdapter.titles))
        }
        binding.magicIndicator.navigator = mNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
        // Set after the adapter is attached so the index refers to real pages. An index past the
        // end, for example 3 for category 2's two pages, is clamped by ViewPager to the last page.
        binding.viewPager.currentItem = pageIndex
    }


}
